// Stand-in for ZlwAudioRecorder's RecordManager (com.zlw.main.recorderlib, JitPack only): records 16 kHz mono 16-bit sound through AudioRecord into a WAV file in <external storage>/Record/.
package com.zlw.main.recorderlib;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unlike the library's RecordManager, which must be given init(Application, boolean) before
 * start() and offers changeFormat, changeRecordConfig and changeRecordDir, this stub has no setup
 * step and never changes its output, which is always a 16 kHz mono 16-bit WAV under Record/. Of
 * the library's listeners, it offers only the FFT listener and the result listener.
 */
public class RecordManager {
    private static final int SAMPLE_RATE = 16000;
    private static final int WAV_HEADER_SIZE = 44;
    private static final int FFT_SIZE = 128;
    private static final RecordManager instance = new RecordManager();

    private enum State { IDLE, RECORDING, PAUSED }

    private State state = State.IDLE;
    private File current;
    private RecordFftDataListener fftDataListener;
    private RecordResultListener resultListener;

    public static RecordManager getInstance() {
        return instance;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        fftDataListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public synchronized void start() {
        if (state != State.IDLE) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "Record");
        dir.mkdirs();
        final File file = new File(dir, "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".wav");
        current = file;
        state = State.RECORDING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                record(file);
            }
        }).start();
    }

    public synchronized void pause() {
        if (state == State.RECORDING) {
            state = State.PAUSED;
        }
    }

    public synchronized void resume() {
        if (state == State.PAUSED) {
            state = State.RECORDING;
            notifyAll();
        }
    }

    public synchronized void stop() {
        state = State.IDLE;
        notifyAll();
    }

    private void record(final File file) {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        byte[] buffer = new byte[bufferSize];
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(new byte[WAV_HEADER_SIZE]);
            while (awaitRecording(file, audioRecord)) {
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.startRecording();
                }
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    reportFft(buffer, read);
                }
            }
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            out.seek(0);
            out.write(wavHeader((int) out.length() - WAV_HEADER_SIZE));
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return;
        } finally {
            audioRecord.release();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (resultListener != null) {
                    resultListener.onResult(file);
                }
            }
        });
    }

    /** Waits out a pause (with the microphone stopped); false once this recording is stopped. */
    private synchronized boolean awaitRecording(File file, AudioRecord audioRecord) throws InterruptedException {
        while (state == State.PAUSED && current == file) {
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
            wait();
        }
        return state == State.RECORDING && current == file;
    }

    private void reportFft(byte[] pcm, int length) {
        if (fftDataListener == null) {
            return;
        }
        int n = Math.min(FFT_SIZE, length / 2);
        final byte[] magnitudes = new byte[n / 2];
        for (int k = 0; k < magnitudes.length; k++) {
            double re = 0;
            double im = 0;
            for (int t = 0; t < n; t++) {
                short sample = (short) ((pcm[2 * t] & 0xff) | (pcm[2 * t + 1] << 8));
                double angle = 2 * Math.PI * k * t / n;
                re += sample * Math.cos(angle);
                im -= sample * Math.sin(angle);
            }
            magnitudes[k] = (byte) Math.min(127, Math.hypot(re, im) / n / 128);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fftDataListener != null) {
                    fftDataListener.onFftData(magnitudes);
                }
            }
        });
    }

    private static byte[] wavHeader(int dataSize) {
        ByteBuffer header = ByteBuffer.allocate(WAV_HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(dataSize);
        return header.array();
    }
}
