package com.mathworks.instwiz;

/**
 * A panel that can be flipped with another panel.
 */
public interface Flippable
{
    /**
     * Flip forward from this panel to the given one.
     */
    void flipForwardTo(Flippable source);

    /**
     * Go back to the so-called source panel. Probably you are displaying panel 2.
     * Then you want to go back to panel 1.
     *
     */
    void flipBackTo();

}
