/*
 * Defines the fixed set of challenges, each carrying a lowercase string id and a lethal flag. The
 * id feeds both the translation key used for display and the reverse lookup in fromId, so the id
 * string is the value exchanged in place of the constant. Every constant above the second group is
 * lethal; the three at the end (NO_KILL_CHICKEN, NO_SWIM, NO_TURN_AROUND) are not.
 */
package com.jalrolio.challenge;

public enum ChallengeType {
    // 基础动作类
    NO_JUMP("no_jump", true),
    NO_BREAK_WOOD("no_break_wood", true),
    NO_EAT_BREAD("no_eat_bread", true),
    NO_USE_SWORD("no_use_sword", true),
    NO_USE_PICKAXE("no_use_pickaxe", true),
    NO_PLACE_BLOCK("no_place_block", true),
    NO_CROUCH("no_crouch", true),
    NO_SPRINT("no_sprint", true),
    NO_USE_BOW("no_use_bow", true),
    NO_OPEN_CHEST("no_open_chest", true),

    NO_CRAFT("no_craft", true),
    NO_MINE_STONE("no_mine_stone", true),
    NO_MINE_ORE("no_mine_ore", true),
    NO_KILL_ZOMBIE("no_kill_zombie", true),
    NO_KILL_SKELETON("no_kill_skeleton", true),
    NO_KILL_CREEPER("no_kill_creeper", true),
    NO_EAT_APPLE("no_eat_apple", true),
    NO_USE_SHIELD("no_use_shield", true),

    NO_USE_AXE("no_use_axe", true),
    NO_USE_SHOVEL("no_use_shovel", true),
    NO_USE_HOE("no_use_hoe", true),
    NO_FISH("no_fish", true),
    NO_SLEEP("no_sleep", true),
    NO_TRADE("no_trade", true),
    NO_RIDE("no_ride", true),
    NO_FLY("no_fly", true),
    NO_THROW("no_throw", true),
    NO_EAT_GOLDEN_APPLE("no_eat_golden_apple", true),
    NO_DRINK_POTION("no_drink_potion", true),
    NO_USE_ENDER_PEARL("no_use_ender_pearl", true),
    NO_ENTER_NETHER("no_enter_nether", true),
    NO_ENTER_END("no_enter_end", true),
    NO_BREAK_GLASS("no_break_glass", true),
    NO_PLACE_TORCH("no_place_torch", true),
    NO_USE_BUCKET("no_use_bucket", true),
    NO_MILK("no_milk", true),
    NO_EAT_COOKIE("no_eat_cookie", true),
    NO_EAT_CAKE("no_eat_cake", true),
    NO_USE_FLINT("no_use_flint", true),
    NO_SHEAR("no_shear", true),
    NO_DYE("no_dye", true),
    NO_ENCHANT("no_enchant", true),
    NO_ANVIL("no_anvil", true),
    NO_BREW("no_brew", true),
    NO_SMELT("no_smelt", true),

    NO_BREAK_DIRT("no_break_dirt", true),
    NO_BREAK_SAND("no_break_sand", true),
    NO_BREAK_GRAVEL("no_break_gravel", true),
    NO_KILL_PIG("no_kill_pig", true),
    NO_KILL_COW("no_kill_cow", true),
    NO_KILL_SHEEP("no_kill_sheep", true),
    NO_KILL_SPIDER("no_kill_spider", true),
    NO_KILL_ENDERMAN("no_kill_enderman", true),
    NO_EAT_FISH("no_eat_fish", true),
    NO_EAT_CARROT("no_eat_carrot", true),
    NO_EAT_POTATO("no_eat_potato", true),
    NO_WALK("no_walk", true),
    NO_LOOK_UP("no_look_up", true),
    NO_LOOK_DOWN("no_look_down", true),
    NO_EAT_MEAT("no_eat_meat", true),

    // 非致命挑战
    NO_KILL_CHICKEN("no_kill_chicken", false),
    NO_SWIM("no_swim", false),
    NO_TURN_AROUND("no_turn_around", false);

    /**
     * Matched with String.equals in fromId, so the match is case-sensitive.
     */
    private final String id;
    /**
     * True for every constant except the three in the final group.
     */
    private final boolean lethal;

    ChallengeType(String id, boolean lethal) {
        this.id = id;
        this.lethal = lethal;
    }

    public String getId() {
        return id;
    }

    public boolean isLethal() {
        return lethal;
    }

    /**
     * Example: NO_JUMP gives "challenge.jalrolio.no_jump". Renaming an id also changes its
     * key.
     */
    public String getTranslationKey() {
        return "challenge.jalrolio." + id;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose id equals the
     * argument. A null argument, or an id that matches nothing, such as "No_Jump" or "unknown",
     * gives null rather than an exception. Callers must therefore check for null. With N constants
     * the scan does at most N comparisons.
     */
    public static ChallengeType fromId(String id) {
        if (id == null) return null;
        for (ChallengeType type : values()) {
            if (type.id.equals(id)) return type;
        }
        return null;
    }
}
