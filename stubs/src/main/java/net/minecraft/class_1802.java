// Stand-in for the game's Items (class_1802): the items the mod names (AIR first), food, block items and plain items.
package net.minecraft;

public class class_1802 {
    public static final class_1792
            field_8162 = new class_1792(), field_8049 = new class_1792(), field_8103 = new class_1792(), field_8124 = new class_1792(), field_8128 = new class_1792(), field_8159 = new class_1792(),
            field_8267 = new class_1792(), field_8287 = new class_1792(), field_8295 = new class_1792(), field_8329 = new class_1792(), field_8370 = new class_1792(), field_8379 = new class_1792(),
            field_8405 = new class_1792(), field_8450 = new class_1792(), field_8498 = new class_1792(), field_8539 = new class_1792(), field_8547 = new class_1792(), field_8570 = new class_1792(),
            field_8572 = new class_1792(), field_8573 = new class_1792(), field_8577 = new class_1792(), field_8586 = new class_1792(), field_8617 = new class_1792(), field_8629 = new class_1792(),
            field_8634 = new class_1792(), field_8639 = new class_1792(), field_8671 = new class_1792(), field_8778 = new class_1792(), field_8824 = new class_1792(), field_8855 = new class_1792(),
            field_8884 = new class_1792(), field_8891 = new class_1792(), field_18138 = new class_1792(), field_18674 = new class_1792();
    public static final class_1792
            field_8046 = new class_1792(true), field_8071 = new class_1792(true), field_8176 = new class_1792(true), field_8179 = new class_1792(true), field_8209 = new class_1792(true), field_8229 = new class_1792(true),
            field_8261 = new class_1792(true), field_8279 = new class_1792(true), field_8323 = new class_1792(true), field_8347 = new class_1792(true), field_8367 = new class_1792(true), field_8373 = new class_1792(true),
            field_8389 = new class_1792(true), field_8423 = new class_1792(true), field_8429 = new class_1792(true), field_8463 = new class_1792(true), field_8504 = new class_1792(true), field_8509 = new class_1792(true),
            field_8512 = new class_1792(true), field_8544 = new class_1792(true), field_8567 = new class_1792(true), field_8726 = new class_1792(true), field_8748 = new class_1792(true), field_8752 = new class_1792(true),
            field_8846 = new class_1792(true);
    /**
     * Each is built without a block, whereas the game builds each BlockItem from the block it
     * places, so these items carry no link to any class_2246 block.
     */
    public static final class_1792
            field_8043 = new class_1747(), field_8050 = new class_1747(), field_8059 = new class_1747(), field_8078 = new class_1747(), field_8095 = new class_1747(), field_8098 = new class_1747(),
            field_8112 = new class_1747(), field_8115 = new class_1747(), field_8126 = new class_1747(), field_8133 = new class_1747(), field_8142 = new class_1747(), field_8146 = new class_1747(),
            field_8156 = new class_1747(), field_8164 = new class_1747(), field_8181 = new class_1747(), field_8198 = new class_1747(), field_8205 = new class_1747(), field_8213 = new class_1747(),
            field_8222 = new class_1747(), field_8243 = new class_1747(), field_8253 = new class_1747(), field_8258 = new class_1747(), field_8260 = new class_1747(), field_8262 = new class_1747(),
            field_8268 = new class_1747(), field_8271 = new class_1747(), field_8280 = new class_1747(), field_8286 = new class_1747(), field_8290 = new class_1747(), field_8294 = new class_1747(),
            field_8304 = new class_1747(), field_8332 = new class_1747(), field_8336 = new class_1747(), field_8340 = new class_1747(), field_8349 = new class_1747(), field_8350 = new class_1747(),
            field_8353 = new class_1747(), field_8363 = new class_1747(), field_8368 = new class_1747(), field_8380 = new class_1747(), field_8384 = new class_1747(), field_8385 = new class_1747(),
            field_8390 = new class_1747(), field_8393 = new class_1747(), field_8410 = new class_1747(), field_8417 = new class_1747(), field_8418 = new class_1747(), field_8437 = new class_1747(),
            field_8451 = new class_1747(), field_8455 = new class_1747(), field_8461 = new class_1747(), field_8464 = new class_1747(), field_8467 = new class_1747(), field_8482 = new class_1747(),
            field_8483 = new class_1747(), field_8487 = new class_1747(), field_8507 = new class_1747(), field_8516 = new class_1747(), field_8520 = new class_1747(), field_8545 = new class_1747(),
            field_8548 = new class_1747(), field_8558 = new class_1747(), field_8580 = new class_1747(), field_8582 = new class_1747(), field_8584 = new class_1747(), field_8593 = new class_1747(),
            field_8611 = new class_1747(), field_8627 = new class_1747(), field_8636 = new class_1747(), field_8654 = new class_1747(), field_8664 = new class_1747(), field_8672 = new class_1747(),
            field_8676 = new class_1747(), field_8679 = new class_1747(), field_8683 = new class_1747(), field_8685 = new class_1747(), field_8690 = new class_1747(), field_8715 = new class_1747(),
            field_8717 = new class_1747(), field_8722 = new class_1747(), field_8734 = new class_1747(), field_8754 = new class_1747(), field_8757 = new class_1747(), field_8764 = new class_1747(),
            field_8770 = new class_1747(), field_8783 = new class_1747(), field_8789 = new class_1747(), field_8798 = new class_1747(), field_8810 = new class_1747(), field_8816 = new class_1747(),
            field_8818 = new class_1747(), field_8821 = new class_1747(), field_8829 = new class_1747(), field_8838 = new class_1747(), field_8850 = new class_1747(), field_8853 = new class_1747(),
            field_8863 = new class_1747(), field_8869 = new class_1747(), field_8875 = new class_1747(), field_8893 = new class_1747(), field_19044 = new class_1747(), field_19045 = new class_1747(),
            field_19046 = new class_1747(), field_19047 = new class_1747(), field_19048 = new class_1747(), field_19049 = new class_1747(), field_19050 = new class_1747(), field_19051 = new class_1747(),
            field_19052 = new class_1747(), field_19053 = new class_1747(), field_19054 = new class_1747(), field_19055 = new class_1747(), field_19056 = new class_1747(), field_19057 = new class_1747(),
            field_19058 = new class_1747(), field_19059 = new class_1747(), field_22001 = new class_1747(), field_27024 = new class_1747(), field_27025 = new class_1747(), field_27026 = new class_1747(),
            field_27027 = new class_1747(), field_27028 = new class_1747(), field_27029 = new class_1747(), field_27052 = new class_1747(), field_27053 = new class_1747(), field_27054 = new class_1747(),
            field_27055 = new class_1747(), field_27056 = new class_1747(), field_27057 = new class_1747(), field_27058 = new class_1747(), field_27059 = new class_1747(), field_27060 = new class_1747(),
            field_27061 = new class_1747(), field_27062 = new class_1747();
}
