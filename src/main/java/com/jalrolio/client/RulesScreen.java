/*
 * Shows a client-side rules panel with the challenge rules, tips, a "don't show again" checkbox
 * and a start button. open() queues creation of the screen on the client thread and records
 * whatever screen was showing as the parent. Init builds the checkbox, seeded from
 * ClientRulesData, and the button. The button saves the checkbox state, sends the "startgame"
 * command and closes back to the parent. Each render call advances a slide-in animation, draws the
 * panel, border and text by hand, then lets the superclass draw the registered widgets on top.
 * shouldShow lets callers skip the screen once the flag is stored.
 */
package com.jalrolio.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;

/**
 * 规则说明界面
 */
@Environment(EnvType.CLIENT)
public class RulesScreen extends class_437 {
    private static final class_2960 BACKGROUND_TEXTURE = new class_2960("jalrolio", "textures/gui/rules_background.png");
    
    /**
     * The screen that was current when open() ran; closing returns to it instead of clearing the
     * screen.
     */
    private final class_437 parent;
    private class_4286 dontShowAgainCheckbox;
    private class_4185 startButton;
    
    // 动画相关
    private float animationProgress = 0.0f;
    /**
     * Progress grows by delta / 20 per render call, so the slide-in finishes once the accumulated
     * delta reaches 20.
     */
    private static final int ANIMATION_DURATION = 20;
    
    // 规则文本
    private static final String[] CORE_RULES = {
        "§c§l1. §r§f系统会随机分配给你一个挑战任务",
        "§c§l2. §r§f你§c§l不能做§r§f这个挑战指定的事情",
        "§c§l3. §r§f如果触发了挑战，你将§c§l起飞§r§f（死亡）",
        "§c§l4. §r§f你有§c§l5分钟§r§f时间避免触发挑战",
        "§c§l5. §r§f5分钟后挑战会自动更换"
    };
    
    /**
     * Drawn in grey below the separator line, 14 px apart instead of the 16 px used for the rules.
     */
    private static final String[] TIPS = {
        "§7• 死亡20次后会受到惩罚效果",
        "§7• 部分挑战触发后会生成特殊实体",
        "§7• 挑战期间请保持专注！"
    };
    
    public RulesScreen(class_437 parent) {
        // Empty title; the visible heading is drawn manually in render.
        super(class_2561.method_43470(""));
        this.parent = parent;
    }
    
    @Override
    protected void method_25426() {
        // Widget positions are computed from the current width and height at init time. The button
        // sits 100 px below the vertical centre and the checkbox 30 px above the button.
        super.method_25426();
        
        int centerX = this.field_22789 / 2;
        int buttonY = this.field_22790 / 2 + 100;
        
        // "下次不再显示"复选框
        dontShowAgainCheckbox = new class_4286(
            centerX - 100, buttonY - 30,
            200, 20,
            class_2561.method_43470("§7下次不再显示此界面"),
            ClientRulesData.isDontShowAgain()
        );
        // Registering the checkbox and the button as children is what makes them drawn by the
        // super render call and able to receive clicks.
        this.method_37063(dontShowAgainCheckbox);
        
        // "开始游戏"按钮
        startButton = class_4185.method_46430(class_2561.method_43470("§a§l开始游戏"), button -> {
            // 保存设置
            ClientRulesData.setDontShowAgain(dontShowAgainCheckbox.method_20372());
            
            // 发送 startgame 命令到服务端
            class_310.method_1551().field_1724.field_3944.method_45730("startgame");
            
            // 关闭界面
            method_25419();
        })
        .method_46434(centerX - 60, buttonY, 120, 24)
        .method_46431();
        this.method_37063(startButton);
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // 更新动画
        if (animationProgress < 1.0f) {
            // For example, a delta of 0.5 adds 0.025 per call. The clamp below stops the easing
            // input at exactly 1, where the offset becomes 0.
            animationProgress += delta / ANIMATION_DURATION;
            if (animationProgress > 1.0f) {
                animationProgress = 1.0f;
            }
        }
        
        // 渲染背景
        this.method_25420(context);
        
        // 计算动画偏移
        float offsetY = (1.0f - easeOutBack(animationProgress)) * 50;
        
        int centerX = this.field_22789 / 2;
        // The panel top is 120 px above the centre plus the animated offset. It starts 50 px lower
        // (the easing gives 0 at progress 0) and slides up. It briefly overshoots, because
        // easeOutBack exceeds 1 before settling.
        int panelY = (int)(this.field_22790 / 2 - 120 + offsetY);
        int panelWidth = 320;
        int panelHeight = 280;
        
        // 绘制面板背景
        int panelX = centerX - panelWidth / 2;
        
        // 背景
        context.method_25294(
            panelX, panelY,
            panelX + panelWidth, panelY + panelHeight,
            0xCC000000
        );
        
        // 边框
        int borderColor = 0xFFFF6B6B;
        // Four 2 px strips along the inner edges of the panel rectangle form the border, drawn
        // over the translucent fill.
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + 2, borderColor);
        context.method_25294(panelX, panelY + panelHeight - 2, panelX + panelWidth, panelY + panelHeight, borderColor);
        context.method_25294(panelX, panelY, panelX + 2, panelY + panelHeight, borderColor);
        context.method_25294(panelX + panelWidth - 2, panelY, panelX + panelWidth, panelY + panelHeight, borderColor);
        
        // 渲染标题
        class_2561 title = class_2561.method_43470("§c§l不要做挑战").method_27695(class_124.field_1061, class_124.field_1067);
        // The title is centred by subtracting half its measured text width from centerX. The same
        // is done for the subtitle.
        context.method_51439(
            this.field_22793,
            title,
            centerX - this.field_22793.method_27525(title) / 2,
            panelY + 15,
            0xFFFFFF,
            true
        );
        
        // 副标题
        class_2561 subtitle = class_2561.method_43470("§e游戏规则").method_27692(class_124.field_1054);
        context.method_51439(
            this.field_22793,
            subtitle,
            centerX - this.field_22793.method_27525(subtitle) / 2,
            panelY + 35,
            0xFFFFFF,
            true
        );
        
        // 渲染核心规则
        int ruleY = panelY + 55;
        // Rules are left-aligned at centerX - 140, 20 px inside the panel's left edge at centerX -
        // 160. Five rules start at panelY + 55, so ruleY ends at panelY + 135.
        for (String rule : CORE_RULES) {
            context.method_51439(
                this.field_22793,
                class_2561.method_43470(rule),
                centerX - 140,
                ruleY,
                0xFFFFFF,
                true
            );
            ruleY += 16;
        }
        
        // 分隔线
        ruleY += 5;
        // The separator therefore lies at panelY + 140, 200 px wide and 1 px tall. The tips that
        // follow start at panelY + 150.
        context.method_25294(centerX - 100, ruleY, centerX + 100, ruleY + 1, 0xFF666666);
        ruleY += 10;
        
        // 渲染提示
        for (String tip : TIPS) {
            context.method_51439(
                this.field_22793,
                class_2561.method_43470(tip),
                centerX - 140,
                ruleY,
                0xAAAAAA,
                true
            );
            ruleY += 14;
        }
        
        // 渲染其他组件
        super.method_25394(context, mouseX, mouseY, delta);
    }
    
    @Override
    public boolean method_25421() {
        return false; // 不暂停游戏
    }
    
    @Override
    public void method_25419() {
        // Every close, including the start button's, reinstates the remembered parent screen.
        this.field_22787.method_1507(parent);
    }
    
    /**
     * 缓出回弹缓动函数
     */
    private float easeOutBack(float x) {
        // At x = 0 the result is 1 - c3 + c1 = 0, and at x = 1 it is 1. Values in between rise
        // above 1, which produces the overshoot.
        float c1 = 1.70158f;
        float c3 = c1 + 1;
        return (float)(1 + c3 * Math.pow(x - 1, 3) + c1 * Math.pow(x - 1, 2));
    }
    
    /**
     * 检查是否需要显示规则界面
     */
    public static boolean shouldShow() {
        // True unless the stored "don't show again" flag is set.
        return !ClientRulesData.isDontShowAgain();
    }
    
    /**
     * 打开规则界面
     */
    public static void open() {
        class_310 client = class_310.method_1551();
        // The screen switch is queued on the client's executor, so open() can be called from any
        // thread.
        client.execute(() -> {
            // The parent is read when the task runs, not when open() was called.
            client.method_1507(new RulesScreen(client.field_1755));
        });
    }
}
