// Stand-in for ZlwAudioRecorder's RecordResultListener (com.zlw.main.recorderlib, JitPack only): the finished recording.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    /** Called on the main thread once stop() has closed the file. */
    void onResult(File result);
}
