package com.example.administrator.x1texttospeech.utils;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Turns a chosen music file into a WAV file (16-bit PCM) on a background thread; a WAV file is
 * copied as it is, any other format is decoded.
 */
public class AudioFileManager {

    private static final long TIMEOUT_US = 10000;

    private final Activity activity;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean released;

    public AudioFileManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The WAV file is written to targetPathWithoutExt + ".wav".
     */
    public Conversion prepareConversion(String sourcePath, String targetPathWithoutExt) {
        return new Conversion(new File(sourcePath), new File(targetPathWithoutExt + ".wav"));
    }

    /**
     * The callback runs on the UI thread once the conversion ends, failed or not (a failure is logged);
     * the caller checks that the file is there.
     */
    public void execute(final Conversion conversion, final AudioFileCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isWav(conversion.source)) {
                        copy(conversion.source, conversion.target);
                    } else {
                        decode(conversion.source, conversion.target);
                    }
                } catch (IOException | RuntimeException e) {
                    Log.e("AudioFileManager", "cannot convert " + conversion.source, e);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!released) {
                            callback.onFinished();
                        }
                    }
                });
            }
        });
    }

    public void release() {
        released = true;
        executor.shutdownNow();
    }

    private static boolean isWav(File file) throws IOException {
        byte[] header = new byte[12];
        InputStream in = new FileInputStream(file);
        try {
            return in.read(header) == 12 && "RIFF".equals(new String(header, 0, 4, "US-ASCII"))
                    && "WAVE".equals(new String(header, 8, 4, "US-ASCII"));
        } finally {
            in.close();
        }
    }

    private static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static void decode(File source, File target) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(source.getAbsolutePath());
        MediaFormat format = null;
        for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
            }
        }
        if (format == null) {
            extractor.release();
            throw new IOException("no audio track in " + source);
        }
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        codec.start();
        RandomAccessFile out = new RandomAccessFile(target, "rw");
        try {
            out.setLength(0);
            out.write(new byte[44]);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(inIndex), 0);
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(outIndex);
                    byte[] pcm = new byte[info.size];
                    buffer.position(info.offset);
                    buffer.get(pcm);
                    out.write(pcm);
                    codec.releaseOutputBuffer(outIndex, false);
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    sampleRate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            }
            out.seek(0);
            out.write(wavHeader((int) (out.length() - 44), sampleRate, channels));
        } finally {
            out.close();
            codec.stop();
            codec.release();
            extractor.release();
        }
    }

    private static byte[] wavHeader(int dataSize, int sampleRate, int channels) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + dataSize).put("WAVE".getBytes("US-ASCII"));
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) channels);
        header.putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        header.put("data".getBytes("US-ASCII")).putInt(dataSize);
        return header.array();
    }

    /**
     * A source file and the WAV file it becomes.
     */
    public static class Conversion {
        private final File source;
        private final File target;

        Conversion(File source, File target) {
            this.source = source;
            this.target = target;
        }
    }

    public interface AudioFileCallback {
        void onFinished();
    }
}
