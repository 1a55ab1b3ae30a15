// Part of the stand-in for the app's backend server: its speech engine and mixer, through espeak-ng and sox.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the backend's speech engine and audio mixer: Debian's espeak-ng (its Mandarin voice,
 * "cmn", with the voice's variant and pitch) speaks the text, sox converts, loops and mixes.
 * Every result is a 22050 Hz mono 16-bit WAV.
 */
class Audio {
    private static final String RATE = "22050";
    private static final Pattern BREAK = Pattern.compile("<break time=\"([\\d.]+)(ms|s)\"/>");
    private static final Pattern BREAKS = Pattern.compile("(?:" + BREAK.pattern() + ")+");

    /** Speaks each text segment with its voice (the last voice for the rest) and joins them into out. */
    void speak(File job, List<String> texts, List<JSONObject> voices, int speechRate, int pitchRate, File out) throws IOException {
        List<String> join = new ArrayList<>(Arrays.asList("sox"));
        long speed = Math.round(175 * Math.pow(2, Math.max(-500, Math.min(500, speechRate)) / 500.0));
        for (int i = 0; i < texts.size(); i++) {
            JSONObject voice = voices.get(Math.min(i, voices.size() - 1));
            File text = new File(job, "segment" + i + ".txt");
            File wav = new File(job, "segment" + i + ".wav");
            Files.write(text.toPath(), ssml(texts.get(i)).getBytes(StandardCharsets.UTF_8));
            long pitch = Math.max(0, Math.min(99, voice.getIntValue("pitch") + Math.round(pitchRate * 40 / 500.0)));
            run("espeak-ng", "-m", "-v", "cmn+" + voice.getString("variant"), "-s", "" + speed, "-p", "" + pitch,
                    "-f", text.getPath(), "-w", wav.getPath());
            join.add(wav.getPath());
        }
        join.add(out.getPath());
        run(join);
    }

    /** Converts any readable recording to the common format, at the tempo factor and volume percent given. */
    void prepare(File in, double tempo, int volume, File out) throws IOException {
        refuseMp3(in);
        List<String> cmd = new ArrayList<>(Arrays.asList("sox", in.getPath(), "-r", RATE, "-c", "1", "-b", "16", out.getPath()));
        if (tempo != 1) {
            cmd.addAll(Arrays.asList("tempo", "" + tempo));
        }
        cmd.addAll(Arrays.asList("vol", "" + volume / 100.0));
        run(cmd);
    }

    /**
     * Repeats the voice loopTimes times with loopInterval seconds between, and mixes in the music clip
     * from backgroundMusicStart to backgroundMusicLength (its end) at backgroundMusicVolume percent,
     * repeated with loopDelay seconds between repeats, for as long as the voice lasts.
     */
    void arrange(File job, File voice, Request request, File music, File out) throws IOException {
        int times = Math.max(1, request.getInt("loopTimes", 1));
        double interval = Math.max(0, request.getDouble("loopInterval", 0));
        File looped = voice;
        if (times > 1) {
            File gap = new File(job, "gap.wav");
            run("sox", "-n", "-r", RATE, "-c", "1", "-b", "16", gap.getPath(), "trim", "0", "" + interval);
            List<String> cmd = new ArrayList<>(Arrays.asList("sox"));
            for (int i = 0; i < times; i++) {
                if (i > 0 && interval > 0) {
                    cmd.add(gap.getPath());
                }
                cmd.add(voice.getPath());
            }
            looped = new File(job, "looped.wav");
            cmd.add(looped.getPath());
            run(cmd);
        }
        double length = music == null ? 0 : seconds(looped);
        if (length <= 0) {
            Files.copy(looped.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return;
        }
        double start = time(request.get("backgroundMusicStart"));
        double end = time(request.get("backgroundMusicLength"));
        File clip = new File(job, "clip.wav");
        refuseMp3(music);
        List<String> cmd = new ArrayList<>(Arrays.asList("sox", music.getPath(), "-r", RATE, "-c", "1", "-b", "16", clip.getPath(), "trim", "" + start));
        if (end > start) {
            cmd.add("" + (end - start));
        }
        cmd.addAll(Arrays.asList("vol", "" + request.getInt("backgroundMusicVolume", 30) / 100.0,
                "pad", "0", "" + Math.max(0, request.getDouble("loopDelay", 0))));
        run(cmd);
        double clipLength = seconds(clip);
        if (clipLength <= 0) {
            Files.copy(looped.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return;
        }
        File bed = new File(job, "bed.wav");
        run("sox", clip.getPath(), bed.getPath(), "repeat", "" + (int) Math.ceil(length / clipLength), "trim", "0", "" + length);
        run("sox", "-m", "-v", "1", looped.getPath(), "-v", "1", bed.getPath(), out.getPath());
    }

    /** Makes a catalogue track with sox's synth effect (its arguments as the seed gives them). */
    void synth(String args, File out) throws IOException {
        List<String> cmd = new ArrayList<>(Arrays.asList("sox", "-n", "-r", RATE, "-c", "1", "-b", "16", out.getPath(), "synth"));
        cmd.addAll(Arrays.asList(args.trim().split("\\s+")));
        run(cmd);
    }

    double seconds(File wav) throws IOException {
        return Double.parseDouble(run("soxi", "-D", wav.getPath()).trim());
    }

    /**
     * The text as espeak-ng's SSML mode reads it: escaped, with each pause as a <break time="Nms"/>; breaks that
     * follow each other make one pause of their summed length, as espeak-ng doesn't add them up.
     */
    private static String ssml(String text) {
        StringBuilder out = new StringBuilder();
        Matcher run = BREAKS.matcher(text);
        int last = 0;
        while (run.find()) {
            double ms = 0;
            for (Matcher m = BREAK.matcher(run.group()); m.find(); ) {
                ms += Double.parseDouble(m.group(1)) * ("s".equals(m.group(2)) ? 1000 : 1);
            }
            out.append(escape(text.substring(last, run.start()))).append("<break time=\"").append(Math.round(ms)).append("ms\"/>");
            last = run.end();
        }
        return out.append(escape(text.substring(last))).toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Seconds from "HH:mm:ss", "mm:ss" or plain seconds; 0 when absent or unreadable. */
    private static double time(String value) {
        double seconds = 0;
        try {
            for (String part : value.split(":")) {
                seconds = seconds * 60 + Double.parseDouble(part.trim());
            }
            return seconds;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Refuses an MP3 file, which this sox can't read; sox tells the other types apart by their headers. */
    private static void refuseMp3(File file) throws IOException {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            in.read(head);
        }
        if (new String(head, StandardCharsets.ISO_8859_1).startsWith("ID3") || (head[0] == (byte) 0xFF && (head[1] & 0xE0) == 0xE0)) {
            throw new IOException("不支持MP3格式的音频，请上传WAV");
        }
    }

    private static String run(String... cmd) throws IOException {
        return run(Arrays.asList(cmd));
    }

    private static String run(List<String> cmd) throws IOException {
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(Request.readAll(process.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException(cmd.get(0) + " 失败: " + output.trim());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return output;
    }
}
