package config;

/**
 * The bomb game's settings, set through BombDialog: how many of the 25 cells hold a bomb, and
 * whether a round goes on after a bomb goes off.
 */
public final class BombConfig {
    private static int bombCount = 3;
    private static boolean canContinue = true;

    private BombConfig() {
    }

    public static int getBombCount() {
        return bombCount;
    }

    public static void setBombCount(int count) {
        bombCount = count;
    }

    public static boolean canContinue() {
        return canContinue;
    }

    public static void setCanContinue(boolean value) {
        canContinue = value;
    }
}
