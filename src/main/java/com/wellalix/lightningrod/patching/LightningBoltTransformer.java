/*
 * Patches the lightning bolt entity's public no-argument void update method so that it calls
 * PatchCallbacks.powerLightningRod with the bolt itself. TransformerBase picks the method by name
 * and onUpdateMethodFilter and finds the first IF_ICMPNE. onUpdatePatch then places the call just
 * before that jump's target label, so the call runs only on the path that falls into the label,
 * never straight after a taken jump.
 */
package com.wellalix.lightningrod.patching;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class LightningBoltTransformer extends TransformerBase {
    @Override
    protected String getTargetClassName() {
        return "net.minecraft.entity.effect.EntityLightningBolt";
    }

    @Override
    protected MethodTransform[] getTransforms() {
        return new MethodTransform[]{
                new MethodTransform(
                        onUpdateFilterNames,
                        LightningBoltTransformer::onUpdateMethodFilter,
                        LightningBoltTransformer::onUpdateEntryPointFilter,
                        LightningBoltTransformer::onUpdatePatch
                )
        };
    }

    // EntityLightningBolt::onUpdate

    private static final String[] onUpdateFilterNames = {
            "onUpdate",     // Deobfuscated
            "func_70071_h_",// SRG named
            "B_"            // Obfuscated (Obf)
    };

    private static boolean onUpdateMethodFilter(MethodNode method) {
        if ((method.access & Opcodes.ACC_PUBLIC) == 0)  // Check for visibility
            return false;
        // Method returns void
        return method.desc.equals("()V");
    }

    /**
     * firstOrDefault scans from the first instruction, so only the earliest IF_ICMPNE is used; a
     * method with none makes the transform throw.
     */
    private static boolean onUpdateEntryPointFilter(AbstractInsnNode node) {
        // First IF_ICMPNE jump in the method
        return node.getOpcode() == Opcodes.IF_ICMPNE;
    }

    private static void onUpdatePatch(MethodNode method, AbstractInsnNode entryPoint) {
        JumpInsnNode jump = (JumpInsnNode) entryPoint;
        LabelNode insertionPoint = jump.label;
        InsnList patch = new InsnList();

        // PatchCallbacks.powerLightningRod(this)
        patch.add(new VarInsnNode(Opcodes.ALOAD, 0));
        patch.add(methodCall("powerLightningRod", "(Lnet/minecraft/entity/Entity;)V"));

        // Because the call sits ahead of the label, a taken jump skips it and lands just after it.
        method.instructions.insertBefore(insertionPoint, patch);
    }
}
