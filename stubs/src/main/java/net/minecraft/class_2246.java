// Stand-in for the game's Blocks (class_2246): air, water, and the solid blocks the mod names.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(false, false), field_10382 = new class_2248(false, true);
    /**
     * None of these blocks is given tags, so method_26164 is false for all of their states,
     * whereas in the game blocks get their tags from data.
     */
    public static final class_2248
            field_9980 = new class_2248(true, false), field_9982 = new class_2248(true, false), field_9991 = new class_2248(true, false), field_9996 = new class_2248(true, false), field_9997 = new class_2248(true, false), field_10033 = new class_2248(true, false),
            field_10034 = new class_2248(true, false), field_10049 = new class_2248(true, false), field_10060 = new class_2248(true, false), field_10070 = new class_2248(true, false), field_10073 = new class_2248(true, false), field_10077 = new class_2248(true, false),
            field_10087 = new class_2248(true, false), field_10102 = new class_2248(true, false), field_10105 = new class_2248(true, false), field_10118 = new class_2248(true, false), field_10129 = new class_2248(true, false), field_10152 = new class_2248(true, false),
            field_10157 = new class_2248(true, false), field_10163 = new class_2248(true, false), field_10181 = new class_2248(true, false), field_10183 = new class_2248(true, false), field_10193 = new class_2248(true, false), field_10219 = new class_2248(true, false),
            field_10227 = new class_2248(true, false), field_10248 = new class_2248(true, false), field_10255 = new class_2248(true, false), field_10271 = new class_2248(true, false), field_10272 = new class_2248(true, false), field_10285 = new class_2248(true, false),
            field_10305 = new class_2248(true, false), field_10317 = new class_2248(true, false), field_10333 = new class_2248(true, false), field_10340 = new class_2248(true, false), field_10355 = new class_2248(true, false), field_10357 = new class_2248(true, false),
            field_10380 = new class_2248(true, false), field_10399 = new class_2248(true, false), field_10414 = new class_2248(true, false), field_10419 = new class_2248(true, false), field_10443 = new class_2248(true, false), field_10445 = new class_2248(true, false),
            field_10469 = new class_2248(true, false), field_10485 = new class_2248(true, false), field_10496 = new class_2248(true, false), field_10534 = new class_2248(true, false), field_10535 = new class_2248(true, false), field_10555 = new class_2248(true, false),
            field_10565 = new class_2248(true, false), field_10566 = new class_2248(true, false), field_10574 = new class_2248(true, false), field_10578 = new class_2248(true, false), field_16328 = new class_2248(true, false), field_16333 = new class_2248(true, false),
            field_16334 = new class_2248(true, false), field_27115 = new class_2248(true, false), field_28888 = new class_2248(true, false);
}
