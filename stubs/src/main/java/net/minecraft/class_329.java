// Stand-in for the game's InGameHud (class_329): the title shown on screen.
package net.minecraft;

public class class_329 {
    public class_2561 title;
    public class_2561 subtitle;
    public int fadeInTicks, stayTicks, fadeOutTicks;

    public void method_34004(class_2561 title) {
        this.title = title;
    }

    public void method_34002(class_2561 subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Keeps negative values; the game ignores each negative one.
     */
    public void method_34001(int fadeInTicks, int stayTicks, int fadeOutTicks) {
        this.fadeInTicks = fadeInTicks;
        this.stayTicks = stayTicks;
        this.fadeOutTicks = fadeOutTicks;
    }
}
