/*
 * Applies two patches to the server world class. In updateBlocks, right after the lightning chance
 * test, it adds a check that jumps to the same label the failed test uses when the chosen position
 * sits above an active lightning rod, skipping the guarded block. In the position-adjusting method
 * it calls PatchCallbacks.findLightningRod once the start position is stored in local 2, and
 * returns any non-null result instead of running the original logic.
 */
package com.wellalix.lightningrod.patching;

import java.util.regex.Pattern;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class WorldServerTransformer extends TransformerBase {
    @Override
    protected String getTargetClassName() {
        return "net.minecraft.world.WorldServer";
    }

    @Override
    protected MethodTransform[] getTransforms() {
        return new MethodTransform[]{
                new MethodTransform(
                        adjustPosFilterNames,
                        WorldServerTransformer::adjustPosMethodFilter,
                        WorldServerTransformer::adjustPosEntryPointFilter,
                        WorldServerTransformer::adjustPosPatch),
                new MethodTransform(
                        updateBlocksFilterNames,
                        WorldServerTransformer::updateBlocksMethodFilter,
                        WorldServerTransformer::updateBlocksEntryPointFilter,
                        WorldServerTransformer::updateBlocksPatch)
        };
    }

    // WorldServer::updateBlocks

    private static final String[] updateBlocksFilterNames = {
            "updateBlocks",     // Deobfuscated
            "func_147456_g",    // SRG named
            "j"                 // Obfuscated (Obf)
    };

    private static boolean updateBlocksMethodFilter(MethodNode method) {
        if ((method.access & Opcodes.ACC_PROTECTED) == 0)  // Check for visibility
            return false;
        // Method returns void
        if (!method.desc.equals("()V"))
            return false;
        // Has string "thunder"
        return containsString(method, "thunder");
    }

    /**
     * Walks back from an IFGE through DCMPG and DMUL to an LDC whose constant equals the boxed
     * Double 0.01; with stack a, x, 0.01 the jump is taken when a >= x * 0.01.
     */
    private static boolean updateBlocksEntryPointFilter(AbstractInsnNode node) {
        if (node.getOpcode() != Opcodes.IFGE)
            return false;

        AbstractInsnNode prev1 = node.getPrevious();
        if (prev1 == null || prev1.getOpcode() != Opcodes.DCMPG)
            return false;
        AbstractInsnNode prev2 = prev1.getPrevious();
        if (prev2 == null || prev2.getOpcode() != Opcodes.DMUL)
            return false;
        AbstractInsnNode prev3 = prev2.getPrevious();
        if (prev3 == null || prev3.getOpcode() != Opcodes.LDC)
            return false;
        LdcInsnNode constNode = (LdcInsnNode) prev3;
        return constNode.cst.equals(0.01);
    }

    private static void updateBlocksPatch(MethodNode method, AbstractInsnNode insertionPoint) {
        JumpInsnNode jump = (JumpInsnNode) insertionPoint;
        LabelNode skipLabel = jump.label;
        InsnList patch = new InsnList();

        // PatchCallbacks.isTargetingLightningRod(world, blockPos)
        patch.add(new VarInsnNode(Opcodes.ALOAD, 0));
        // Slot 9 is taken to hold the BlockPos chosen for the strike at this point; nothing here
        // checks the slot's type, so the patch depends on the method's local layout.
        patch.add(new VarInsnNode(Opcodes.ALOAD, 9));
        patch.add(methodCall("isTargetingLightningRod", "(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;)Z"));
        patch.add(new JumpInsnNode(Opcodes.IFNE, skipLabel));

        // Inserted after the IFGE, the check runs only when that jump falls through, i.e. when the
        // chance test passed.
        method.instructions.insert(insertionPoint, patch);
    }

    // WorldServer::adjustPosToNearbyEntity

    private static final String[] adjustPosFilterNames = {
            "adjustPosToNearbyEntity",  // Deobfuscated
            "func_175736_a",            // SRG named
            "a"                         // Obfuscated (Obf)
    };
    /**
     * Accepts one object parameter returning that same type via the \1 back-reference:
     * "(Lnet/minecraft/util/math/BlockPos;)Lnet/minecraft/util/math/BlockPos;" matches, while
     * differing types or names containing digits, $ or _ do not.
     */
    private static final Pattern adjustPosDescPattern = Pattern.compile("\\(L([a-zA-Z/.]+);\\)L\\1;");

    private static boolean adjustPosMethodFilter(MethodNode method) {
        if ((method.access & Opcodes.ACC_PROTECTED) == 0)  // Check for visibility
            return false;
        return adjustPosDescPattern.matcher(method.desc).matches();
    }

    /**
     * The cast cannot fail because ASTORE is always a VarInsnNode; the first store into slot 2
     * marks where the start position becomes available.
     */
    private static boolean adjustPosEntryPointFilter(AbstractInsnNode node) {
        // ASTORE #2
        return node.getOpcode() == Opcodes.ASTORE
                && ((VarInsnNode) node).var == 2;
    }

    private static void adjustPosPatch(MethodNode method, AbstractInsnNode insertionPoint) {
        InsnList patch = new InsnList();
        LabelNode skipReturn = new LabelNode();

        // Claims a new slot past all existing locals, so storing the result overwrites none of
        // them.
        int rodPosIndex = method.maxLocals++;
        // PatchCallbacks.findLightningRod(world, initialLightningPos)
        patch.add(new VarInsnNode(Opcodes.ALOAD, 0));
        patch.add(new VarInsnNode(Opcodes.ALOAD, 2));
        patch.add(methodCall("findLightningRod", "(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;)Lnet/minecraft/util/math/BlockPos;"));
        // if (rodPos != null) return rodPos
        patch.add(new VarInsnNode(Opcodes.ASTORE, rodPosIndex));
        patch.add(new VarInsnNode(Opcodes.ALOAD, rodPosIndex));
        // A null result from findLightningRod jumps to skipReturn, and the original code continues
        // unchanged.
        patch.add(new JumpInsnNode(Opcodes.IFNULL, skipReturn));
        patch.add(new VarInsnNode(Opcodes.ALOAD, rodPosIndex));
        patch.add(new InsnNode(Opcodes.ARETURN));
        // otherwise continue with the original code
        patch.add(skipReturn);

        // Inserting after the ASTORE guarantees slot 2 already holds the position the callback
        // reads.
        method.instructions.insert(insertionPoint, patch);
    }
}
