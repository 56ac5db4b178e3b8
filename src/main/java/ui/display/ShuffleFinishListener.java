package ui.display;

/**
 * Told when the deck has been collected again after a shuffle.
 */
public interface ShuffleFinishListener {
    void onShuffleFinished();
}
