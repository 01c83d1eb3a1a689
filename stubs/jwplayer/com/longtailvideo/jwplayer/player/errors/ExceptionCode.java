// Stand-in for the video player SDK's ExceptionCode (the player SDK is not served); written from its callers:
// ExceptionCodeMapper maps media3 and platform exception classes to these constants, and the playback
// controller switches on them to pick the error code it reports.
package com.longtailvideo.jwplayer.player.errors;

public enum ExceptionCode {
  HttpInvalidResponseCodeException,
  HttpDataSourceException,
  ClearTextNotPermitted,
  InvalidContentTypeException,
  AssetDataSourceException,
  ContentDataSourceException,
  FileDataSourceException,
  RawResourceDataSourceException,
  DecoderInitializationException,
  DecoderQueryException,
  DrmCryptoException,
  DrmMissingSchemeDataException,
  DrmSessionException,
  DrmKeysExpiredException,
  UnsupportedDrmException,
  AudioDecoderException,
  AudioProcessorUnhandledFormatException,
  AudioSinkConfigurationException,
  AudioSinkInitializationException,
  AudioSinkWriteException,
  InvalidAudioTrackTimestampException,
  SubtitleDecoderException,
  HlsSampleQueueMappingException,
  HlsPlaylistResetException,
  HlsPlaylistStuckException,
  SsMissingFieldException,
  DashManifestStaleException,
  BehindLiveWindowException,
  UnrecognizedInputFormatException,
  IllegalSeekPositionException,
  ParserException,
  IllegalArgumentException,
  IOException,
  ExoPlaybackException
}
