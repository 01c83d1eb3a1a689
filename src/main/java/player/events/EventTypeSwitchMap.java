/*
 * Translates each player event type into a fixed small integer so that code can branch on event
 * kinds by number instead of by the enum's ordinal, which depends on the library version loaded at
 * runtime. A static initializer runs once, when the class is first initialized, and fills a single
 * shared array indexed by ordinal with labels 1 through 66. Each assignment is guarded by its own
 * try block, so a constant that the loaded library lacks leaves only its own slot untouched. The
 * class is abstract and has no instance members, so the array is its only state.
 */
package player.events;

import com.jwplayer.pub.api.events.EventType;

/**
 * Maps each {@link EventType} ordinal to a switch case index; entries missing at runtime are skipped.
 */
public abstract class EventTypeSwitchMap {

	/**
	 * The length comes from the runtime enum, not the one compiled against, so every ordinal that
	 * exists at load time has a slot and no index can go out of bounds. Slots that are never
	 * assigned stay at the int default of 0, which no entry below uses, so 0 means "no label" and
	 * lets a branch on the value fall through to a default path.
	 */
	public static final int[] $SwitchMap$com$jwplayer$pub$api$events$EventType = new int[EventType.values().length];

	static {
		// Referencing a static enum constant that is absent from the loaded class throws
		// NoSuchFieldError when the reference is resolved, so each assignment gets its own try
		// block. A single shared block would stop at the first missing constant and leave every
		// later slot at 0.
		try {
			// Labels are fixed numbers, not running counters, so a missing constant does not shift
			// the others: if RELATED_PLAY were absent, its error would be swallowed and
			// RELATED_CLOSE would still receive 2.
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.RELATED_PLAY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.RELATED_CLOSE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.RELATED_OPEN.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			// The caption entries take labels 4 to 6. The numbers group related events but carry
			// no meaning beyond being distinct and nonzero, so any code that branches on them must
			// use these same values.
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.CAPTION_TEXT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.CAPTIONS_LIST.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.CAPTIONS_CHANGED.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			// The index is the constant's ordinal in the enum as loaded at runtime, so reordering
			// or inserting constants in the library moves which slot META occupies but not the
			// label 7 stored there.
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.META.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.METADATA_CUE_PARSED.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.BUFFER_CHANGE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.CONTROLS.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.CONTROLBAR_VISIBILITY.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.PLAYLIST_COMPLETE.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.COMPLETE.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.DISPLAY_CLICK.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.FIRST_FRAME.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			// SEEKED (16) and SEEK (34) get separate labels even though their names are close, so
			// code branching on the value sees them as two distinct cases.
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.SEEKED.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.PLAYBACK_RATE_CHANGED.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.VIEWABLE.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.IN_PLAYLIST_TIMED_METADATA.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.EVENT_MESSAGE_METADATA.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.EXTERNAL_METADATA.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.PIP_OPEN.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.PIP_CLOSE.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			// The setup events READY and SETUP_ERROR take 24 and 25. Adding a new event means
			// adding another guarded block with an unused label; reusing a label would make two
			// event types indistinguishable to any branch on the value.
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.READY.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.SETUP_ERROR.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.PLAYLIST.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.PLAYLIST_ITEM.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			// The playback state events, from PLAY through IDLE, take the consecutive labels 28 to
			// 31. WARNING and ERROR follow as 32 and 33.
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.PLAY.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.PAUSE.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.BUFFER.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.IDLE.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.WARNING.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.ERROR.ordinal()] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.SEEK.ordinal()] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.TIME.ordinal()] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.FULLSCREEN.ordinal()] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.CAST.ordinal()] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.LEVELS.ordinal()] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.LEVELS_CHANGED.ordinal()] = 39;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.VISUAL_QUALITY.ordinal()] = 40;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AUDIO_TRACKS.ordinal()] = 41;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.MUTE.ordinal()] = 42;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.VOLUME.ordinal()] = 43;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AUDIO_TRACK_CHANGED.ordinal()] = 44;
		} catch (NoSuchFieldError e) {}
		try {
			// The ad events occupy labels 45 to 63 in one block. As with the others, the order of
			// these statements matters only for which number each constant receives, not for
			// correctness, since each slot is written at most once.
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_BREAK_START.ordinal()] = 45;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_BREAK_END.ordinal()] = 46;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_BREAK_IGNORED.ordinal()] = 47;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_CLICK.ordinal()] = 48;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_COMPANIONS.ordinal()] = 49;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_LOADED.ordinal()] = 50;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_LOADED_XML.ordinal()] = 51;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_COMPLETE.ordinal()] = 52;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_ERROR.ordinal()] = 53;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_WARNING.ordinal()] = 54;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_IMPRESSION.ordinal()] = 55;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_META.ordinal()] = 56;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_PAUSE.ordinal()] = 57;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_PLAY.ordinal()] = 58;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_REQUEST.ordinal()] = 59;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_SCHEDULE.ordinal()] = 60;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_SKIPPED.ordinal()] = 61;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_STARTED.ordinal()] = 62;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_TIME.ordinal()] = 63;
		} catch (NoSuchFieldError e) {}
		try {
			// BEFORE_PLAY and BEFORE_COMPLETE get 64 and 65, after the ad block, so labels are not
			// sorted by name or by ordinal.
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.BEFORE_PLAY.ordinal()] = 64;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.BEFORE_COMPLETE.ordinal()] = 65;
		} catch (NoSuchFieldError e) {}
		try {
			// The last entry sets the highest label, 66. Because the empty catch blocks swallow
			// failures silently, a constant missing at runtime produces no error here and only
			// shows up later as a slot still holding 0.
			$SwitchMap$com$jwplayer$pub$api$events$EventType[EventType.AD_VIEWABLE_IMPRESSION.ordinal()] = 66;
		} catch (NoSuchFieldError e) {}
	}

}
