package effects;

import android.content.Context;

import com.cynobex.zzp.R;

import sound.SoundPlayer;

/**
 * Plays the dice shaker's sound. The Application class sets it up.
 */
public class EffectPlayer extends SoundPlayer {
    private static EffectPlayer instance;

    private EffectPlayer(Context context) {
        super(context, R.raw.dice);
    }

    public static void init(Context context) {
        instance = new EffectPlayer(context);
    }

    public static EffectPlayer getInstance() {
        return instance;
    }
}
