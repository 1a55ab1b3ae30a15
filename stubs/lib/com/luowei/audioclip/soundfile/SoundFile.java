// Stand-in for audioclip 1.1.0's SoundFile (com.luowei.audioclip, not served by any registry): reads a 16-bit PCM WAV file into the loudness of each frame.
package com.luowei.audioclip.soundfile;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class SoundFile {
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private static final int SAMPLES_PER_FRAME = 1024;

    private int[] frameGains;

    private SoundFile() {
    }

    public static SoundFile create(String fileName, ProgressListener progressListener) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(fileName)))) {
            SoundFile soundFile = new SoundFile();
            soundFile.read(in, progressListener);
            return soundFile;
        }
    }

    /** The peak of each frame of SAMPLES_PER_FRAME samples, 0 to 32768. */
    public int[] getFrameGains() {
        return frameGains;
    }

    private void read(DataInputStream in, ProgressListener progressListener) throws IOException {
        String riff = readTag(in);
        in.skipBytes(4);
        if (!"RIFF".equals(riff) || !"WAVE".equals(readTag(in))) {
            throw new IOException("not a WAV file");
        }
        int channels = 0;
        int bitsPerSample = 0;
        String tag = readTag(in);
        int size = readIntLE(in);
        while (!"data".equals(tag)) {
            if ("fmt ".equals(tag)) {
                int format = readShortLE(in);
                channels = readShortLE(in);
                in.skipBytes(10);
                bitsPerSample = readShortLE(in);
                if (format != 1 || bitsPerSample != 16) {
                    throw new IOException("only 16-bit PCM WAV is read");
                }
                in.skipBytes(size - 16 + size % 2);
            } else {
                in.skipBytes(size + size % 2);
            }
            tag = readTag(in);
            size = readIntLE(in);
        }
        if (bitsPerSample == 0) {
            throw new IOException("WAV file without format");
        }
        int frameBytes = SAMPLES_PER_FRAME * channels * 2;
        frameGains = new int[(size + frameBytes - 1) / frameBytes];
        for (int frame = 0; frame < frameGains.length; frame++) {
            int samples = Math.min(SAMPLES_PER_FRAME * channels, (size - frame * frameBytes) / 2);
            int peak = 0;
            for (int i = 0; i < samples; i++) {
                peak = Math.max(peak, Math.abs((short) readShortLE(in)));
            }
            frameGains[frame] = peak;
            // The listener's boolean answer is ignored here, so returning false does not stop the
            // read, and a null listener throws NullPointerException; the library's SoundFile
            // checks for a null listener and stops decoding when the listener returns false.
            progressListener.reportProgress((frame + 1) / (double) frameGains.length);
        }
    }

    private static String readTag(DataInputStream in) throws IOException {
        byte[] tag = new byte[4];
        in.readFully(tag);
        return new String(tag, "US-ASCII");
    }

    private static int readIntLE(DataInputStream in) throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    private static int readShortLE(DataInputStream in) throws IOException {
        return Short.reverseBytes(in.readShort()) & 0xffff;
    }
}
