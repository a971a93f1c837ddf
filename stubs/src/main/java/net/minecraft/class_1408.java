// Stand-in for the game's EntityNavigation (class_1408): keeps where the mob was sent; it doesn't walk there.
package net.minecraft;

public class class_1408 {
    private class_1297 target;
    private double speed;

    public boolean method_6335(class_1297 entity, double speed) {
        this.target = entity;
        this.speed = speed;
        return true;
    }

    public class_1297 getTarget() {
        return target;
    }

    public double getSpeed() {
        return speed;
    }
}
