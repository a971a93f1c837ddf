/*
 * Searches around a point for a block position that passes isSafe and returns it as an {x, y, z}
 * array. findSafePosition tries the given block, then a column built with method_10086, then one
 * built with method_10087, then a 5×5 square over nine heights, and takes the first position that
 * passes. When nothing passes, it returns the input moved one unit in y.
 */
package com.jalrolio.util;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class TeleportHelper {

    /**
     * 查找安全的传送位置
     * 策略：从给定位置向上搜索，如果向上找不到，则向下，如果都找不到，则在水平方向搜索
     */
    public static double[] findSafePosition(class_1937 world, double x, double y, double z) {
        // The first two searches keep the caller's exact x and z and only take the integer y of
        // the matching block.
        class_2338 basePos = class_2338.method_49637(x, y, z);

        // 检查给定位置是否安全
        if (isSafe(world, basePos)) {
            return new double[] { x, y, z };
        }

        // 向上搜索（最多10个方块）
        for (int offset = 0; offset < 10; offset++) {
            class_2338 checkPos = basePos.method_10086(offset);
            if (isSafe(world, checkPos)) {
                return new double[] { x, checkPos.method_10264(), z };
            }
        }

        // 向下搜索（最多9个方块）
        for (int offset = 1; offset < 10; offset++) {
            class_2338 checkPos = basePos.method_10087(offset);
            if (isSafe(world, checkPos)) {
                return new double[] { x, checkPos.method_10264(), z };
            }
        }

        // 如果上下都找不到，在水平方向搜索
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                for (int dy = -3; dy <= 5; dy++) {
                    class_2338 checkPos = basePos.method_10069(dx, dy, dz);
                    if (isSafe(world, checkPos)) {
                        return new double[] { checkPos.method_10263() + 0.5, checkPos.method_10264(),
                                checkPos.method_10260() + 0.5 };
                    }
                }
            }
        }

        // 如果还是找不到，返回原位置上方1格（不保证安全但至少能传送）
        return new double[] { x, y + 1, z };
    }

    /**
     * 检查某个位置是否安全（脚下有实体方块，自身和头顶不是实体方块，自身不在流体中）
     */
    private static boolean isSafe(class_1937 world, class_2338 pos) {
        class_2680 below = world.method_8320(pos.method_10074());
        class_2680 at = world.method_8320(pos);
        class_2680 above = world.method_8320(pos.method_10084());

        // 脚下必须是实体方块（可站立）
        // 自己和头顶必须是空气或可穿越方块
        return below.method_26212(world, pos.method_10074()) &&
                !at.method_26212(world, pos) &&
                !above.method_26212(world, pos.method_10084()) &&
                at.method_26227().method_15769();
    }
}
