package com.mivorio.dev795507.app1073844;

/** The audio service's playback, as its broadcasts report it. */
public final class AudioPlayback {
    private AudioPlayback() {
    }

    public enum State {
        Paused, Stopped, Playing, Preparing
    }
}
