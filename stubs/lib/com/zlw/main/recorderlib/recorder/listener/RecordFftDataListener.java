// Stand-in for ZlwAudioRecorder's RecordFftDataListener (com.zlw.main.recorderlib, JitPack only): the spectrum of the sound being recorded.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    /** Called on the main thread with magnitudes 0 to 127, lowest frequency first. */
    void onFftData(byte[] data);
}
