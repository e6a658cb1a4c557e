/*
 * Wraps one SoundPool that holds a single raw resource. init creates the shared instance with the
 * bomb sound, and subclasses pass their own resource to the protected constructor.
 */
package sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.cynobex.zzp.R;

/**
 * Plays a short sound from res/raw: the bomb game's explosion. The Application class sets it up.
 */
public class SoundPlayer {
    private static SoundPlayer instance;
    private final SoundPool soundPool;
    private final int soundId;

    protected SoundPlayer(Context context, int resId) {
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
        // SoundPool loads asynchronously, so a play call made before loading finishes may produce
        // no sound.
        soundId = soundPool.load(context, resId, 1);
    }

    public static void init(Context context) {
        instance = new SoundPlayer(context, R.raw.bomb);
    }

    public static SoundPlayer getInstance() {
        return instance;
    }

    public void play() {
        // Plays at full volume on both channels, with priority 1, no loop (0) and normal rate
        // (1f).
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }
}
