// Stand-in for the video player SDK's Caption (the player SDK is not served); written from its callers: a
// side-loaded text track (file, kind, label, default flag), built through Caption.Builder.
package com.jwplayer.pub.api.media.captions;

public class Caption {
  public final String file;
  public final CaptionType kind;
  public final String label;
  public final Boolean isDefault;
  public final Boolean includedInManifest;

  public Caption(Builder builder) {
    this.file = builder.file;
    this.kind = builder.kind;
    this.label = builder.label;
    this.isDefault = builder.isDefault;
    this.includedInManifest = builder.includedInManifest;
  }

  public CaptionType getKind() {
    return kind;
  }

  public static class Builder {
    public String file;
    public CaptionType kind;
    public String label;
    public Boolean isDefault;
    public Boolean includedInManifest;

    public Builder() {
    }

    public Builder(Caption caption) {
      this.file = caption.file;
      this.kind = caption.kind;
      this.label = caption.label;
      this.isDefault = caption.isDefault;
      this.includedInManifest = caption.includedInManifest;
    }
  }
}
