// Stand-in for the game's BlockTags (class_3481): LOGS, three ore tags, BEDS.
package net.minecraft;

public class class_3481 {
    public static final class_6862<class_2248> field_15475 = new class_6862<>(), field_23062 = new class_6862<>(),
            field_28988 = new class_6862<>(), field_28989 = new class_6862<>(), field_16443 = new class_6862<>();
}
