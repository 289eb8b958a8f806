package se.draverex.historylib.enums;

/**
 * What the user asks the audio player to do with a place's sound.
 */
public enum UserRequestAudioEvent {
    PLAY,
    PAUSE,
    SEEK,
    STOP,
    LOAD
}
