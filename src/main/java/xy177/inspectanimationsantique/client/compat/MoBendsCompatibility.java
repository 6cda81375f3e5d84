/*
 * Lets this mod's inspect animations work with Mo' Bends, which swaps the biped arms for its own
 * model parts. applyArmPose spots those parts by class name, resolves reflective handles to their
 * orientation methods on first use, then writes the angles from MoBendsArmAnimations into the
 * upper arm and, when there is one, the forearm extension. applyHeldItemLayerCorrection reads Mo'
 * Bends' per-entity held-item rotation and cancels it on the current GL matrix. Each path keeps
 * its own static handles and initialized, enabled and warned flags, so a reflective failure turns
 * off only that path, is logged once, and is never retried.
 */
package xy177.inspectanimationsantique.client.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.vecmath.Matrix4f;
import javax.vecmath.Quat4f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumHandSide;
import net.minecraftforge.client.ForgeHooksClient;

import xy177.inspectanimationsantique.InspectAnimationsAntique;
import xy177.inspectanimationsantique.animation.AnimationState;

/**
 * Optional, self-disabling adapter for Mo' Bends. All access to Mo' Bends
 * internals goes through reflection.
 */
public final class MoBendsCompatibility
{
	/**
	 * Compared as strings or loaded through Class.forName, so nothing here links against Mo' Bends
	 * at compile time.
	 */
	private static final String MODEL_PART_CLASS = "goblinbob.mobends.core.client.model.ModelPart";
	private static final String ENTITY_DATABASE_CLASS = "goblinbob.mobends.core.data.EntityDatabase";
	private static final String BIPED_DATA_CLASS = "goblinbob.mobends.standard.data.BipedEntityData";
	/**
	 * initialized is set before resolution is tried, so a failed setup is not repeated; enabled is
	 * also cleared by later runtime failures.
	 */
	private static boolean initialized;
	private static boolean enabled;
	private static boolean warned;
	private static boolean heldItemCorrectionInitialized;
	private static boolean heldItemCorrectionEnabled;
	private static boolean heldItemCorrectionWarned;
	/**
	 * Resolved once from the first sample part and then used for every part, which assumes all Mo'
	 * Bends parts share one orientation type.
	 */
	private static Field rotationField;
	private static Field extensionField;
	private static Method orientInstantX;
	private static Method rotateInstantY;
	private static Method rotateInstantZ;
	/**
	 * Resolved by initializeHeldItemCorrection, independently of the arm-pose handles above.
	 */
	private static Field entityDatabaseInstanceField;
	private static Method entityDatabaseGet;
	private static Class<?> bipedDataClass;
	private static Field rightItemRotationField;
	private static Field leftItemRotationField;
	private static Method getSmoothOrientation;
	private static Field quaternionXField;
	private static Field quaternionYField;
	private static Field quaternionZField;
	private static Field quaternionWField;

	private MoBendsCompatibility()
	{
	}

	public static void applyHeldItemLayerCorrection(final EntityLivingBase entity, final EnumHandSide renderedSide)
	{
		// Only living renderers whose main model is a ModelBiped can carry Mo' Bends arm parts.
		final Render<?> renderer = Minecraft.func_71410_x().func_175598_ae().func_78713_a(entity);

		if (!(renderer instanceof RenderLivingBase)
				|| !(((RenderLivingBase) renderer).func_177087_b() instanceof ModelBiped))
		{
			return;
		}

		final ModelBiped model = (ModelBiped) ((RenderLivingBase) renderer).func_177087_b();

		if (!isMoBendsPart(model.field_178723_h) && !isMoBendsPart(model.field_178724_i))
		{
			// The arms are plain vanilla parts, so Mo' Bends is not animating this entity.
			return;
		}

		if (!initializeHeldItemCorrection())
		{
			return;
		}

		try
		{
			// instance is a static field, so it is read with a null receiver.
			final Object database = entityDatabaseInstanceField.get(null);
			final Object data = entityDatabaseGet.invoke(database, entity);

			// Non-biped entity data has no held-item rotation fields, so it is left untouched.
			if (data == null || !bipedDataClass.isInstance(data))
			{
				return;
			}

			final Field orientationField = renderedSide == EnumHandSide.RIGHT ? rightItemRotationField
					: leftItemRotationField;
			final Object orientation = orientationField.get(data);

			if (orientation == null)
			{
				return;
			}

			final Object quaternion = getSmoothOrientation.invoke(orientation);

			if (quaternion == null)
			{
				return;
			}

			final float x = quaternionXField.getFloat(quaternion);
			final float y = quaternionYField.getFloat(quaternion);
			final float z = quaternionZField.getFloat(quaternion);
			final float w = quaternionWField.getFloat(quaternion);
			final float lengthSquared = x * x + y * y + z * z + w * w;

			// A near-zero quaternion cannot be normalized; the threshold means a length below
			// 1.0E-4.
			if (lengthSquared < 1.0E-8F)
			{
				return;
			}

			// The conjugate of a unit quaternion is its inverse: 90 degrees about Z, (0, 0,
			// 0.7071, 0.7071), becomes (0, 0, -0.7071, 0.7071), which is -90 degrees about Z.
			final Quat4f inverseRotation = new Quat4f(-x, -y, -z, w);
			inverseRotation.normalize();

			final Matrix4f inverseMatrix = new Matrix4f();
			inverseMatrix.set(inverseRotation);

			// The mount offset is mirrored between hands, +0.0625 on the right and -0.0625 on the
			// left.
			final float baseX = renderedSide == EnumHandSide.RIGHT ? 0.0625F : -0.0625F;

			// Move to the held-item mount point, apply the inverse of Mo' Bends'
			// held-item orientation there, then move back.
			GlStateManager.func_179109_b(-baseX, -0.125F, 0.625F);
			// The later steps undo each step here in reverse order, so the only net change is
			// inverseMatrix applied in the mount frame.
			GlStateManager.func_179114_b(-180.0F, 0.0F, 1.0F, 0.0F);
			GlStateManager.func_179114_b(90.0F, 1.0F, 0.0F, 0.0F);
			GlStateManager.func_179109_b(0.0F, 0.5F, 0.0F);
			ForgeHooksClient.multiplyCurrentGlMatrix(inverseMatrix);
			GlStateManager.func_179109_b(0.0F, -0.5F, 0.0F);
			GlStateManager.func_179114_b(-90.0F, 1.0F, 0.0F, 0.0F);
			GlStateManager.func_179114_b(180.0F, 0.0F, 1.0F, 0.0F);
			GlStateManager.func_179109_b(baseX, 0.125F, -0.625F);
		}
		catch (final ReflectiveOperationException | SecurityException exception)
		{
			// Only the held-item correction is switched off; arm posing stays enabled.
			disableHeldItemCorrection(exception);
		}
	}

	private static boolean initializeHeldItemCorrection()
	{
		if (heldItemCorrectionInitialized)
		{
			return heldItemCorrectionEnabled;
		}

		// Set before the try so a failed lookup is not repeated on every rendered frame.
		heldItemCorrectionInitialized = true;

		try
		{
			final Class<?> entityDatabaseClass = Class.forName(ENTITY_DATABASE_CLASS);
			bipedDataClass = Class.forName(BIPED_DATA_CLASS);
			entityDatabaseInstanceField = entityDatabaseClass.getField("instance");
			entityDatabaseGet = entityDatabaseClass.getMethod("get", EntityLivingBase.class);
			rightItemRotationField = bipedDataClass.getField("renderRightItemRotation");
			leftItemRotationField = bipedDataClass.getField("renderLeftItemRotation");
			// The orientation and quaternion types come from the field type and the return type,
			// so only the member names must match.
			final Class<?> smoothOrientationClass = rightItemRotationField.getType();
			getSmoothOrientation = smoothOrientationClass.getMethod("getSmooth");
			final Class<?> quaternionClass = getSmoothOrientation.getReturnType();
			quaternionXField = quaternionClass.getField("x");
			quaternionYField = quaternionClass.getField("y");
			quaternionZField = quaternionClass.getField("z");
			quaternionWField = quaternionClass.getField("w");
			heldItemCorrectionEnabled = true;
		}
		catch (final ReflectiveOperationException | SecurityException exception)
		{
			disableHeldItemCorrection(exception);
		}

		return heldItemCorrectionEnabled;
	}

	public static void applyArmPose(final ModelBiped model, final AbstractClientPlayer player,
			final AnimationState state, final boolean bodyFirstPerson, final boolean rfp2Body)
	{
		// One Mo' Bends arm is enough to find the part and orientation types; null means neither
		// arm belongs to Mo' Bends.
		final ModelRenderer sample = isMoBendsPart(model.field_178723_h) ? model.field_178723_h
				: isMoBendsPart(model.field_178724_i) ? model.field_178724_i : null;

		if (sample == null || !initialize(sample))
		{
			return;
		}

		// A two-handed animation poses both arms; otherwise only the main-hand arm is posed.
		final boolean rightHanded = player.func_184591_cq() == EnumHandSide.RIGHT;
		final boolean twoHanded = state.getAnimation().isTwoHanded();

		if (twoHanded || rightHanded)
		{
			poseArm(model, model.field_178723_h, player, state, true, bodyFirstPerson, rfp2Body);
		}

		if (twoHanded || !rightHanded)
		{
			poseArm(model, model.field_178724_i, player, state, false, bodyFirstPerson, rfp2Body);
		}
	}

	private static boolean initialize(final ModelRenderer sample)
	{
		if (initialized)
		{
			return enabled;
		}

		initialized = true;

		try
		{
			// findField climbs superclasses and makes the field accessible, because rotation may
			// be non-public and inherited; the orientation methods must be public for getMethod.
			rotationField = findField(sample.getClass(), "rotation");
			final Object rotation = rotationField.get(sample);
			final Class<?> orientationClass = rotation.getClass();
			orientInstantX = orientationClass.getMethod("orientInstantX", float.class);
			rotateInstantY = orientationClass.getMethod("rotateInstantY", float.class);
			rotateInstantZ = orientationClass.getMethod("rotateInstantZ", float.class);
			// Optional: when parts have no extension field, only the upper arm is posed.
			extensionField = findOptionalField(sample.getClass(), "extension");
			enabled = true;
		}
		catch (final ReflectiveOperationException | SecurityException exception)
		{
			disable(exception);
		}

		return enabled;
	}

	private static void poseArm(final ModelBiped model, final ModelRenderer arm, final AbstractClientPlayer player,
			final AnimationState state, final boolean rightArm, final boolean bodyFirstPerson,
			final boolean rfp2Body)
	{
		// Checked per arm, since one arm may be a Mo' Bends part while the other is vanilla.
		if (!isMoBendsPart(arm))
		{
			return;
		}

		try
		{
			final MoBendsArmAnimations.ArmPose pose = MoBendsArmAnimations.create(model, player, state, rightArm,
					bodyFirstPerson, rfp2Body);

			// A null pose leaves Mo' Bends' own rotation for this arm as it is.
			if (pose == null)
			{
				return;
			}

			setRotation(arm, pose.upperX, pose.upperY, pose.upperZ);

			// extensionField was found on the sample's class, and Field.get on a part of another
			// class would throw IllegalArgumentException.
			if (extensionField != null && extensionField.getDeclaringClass().isInstance(arm))
			{
				final Object extension = extensionField.get(arm);

				if (extension != null)
				{
					setRotation(extension, pose.foreX, pose.foreY, pose.foreZ);
				}
			}
		}
		catch (final ReflectiveOperationException | SecurityException | IllegalArgumentException exception)
		{
			// Any failure here stops arm posing for the rest of the session, since disable clears
			// the shared enabled flag.
			disable(exception);
		}
	}

	/**
	 * The X call goes first because it orients while the Y and Z calls rotate on top of it, so
	 * reordering would change the pose.
	 */
	private static void setRotation(final Object part, final float x, final float y, final float z)
			throws ReflectiveOperationException
	{
		final Object rotation = rotationField.get(part);
		orientInstantX.invoke(rotation, x);
		rotateInstantY.invoke(rotation, y);
		rotateInstantZ.invoke(rotation, z);
	}

	private static boolean isMoBendsPart(final ModelRenderer part)
	{
		if (part == null)
		{
			return false;
		}

		// Matching by name up the superclass chain also accepts subclasses of the Mo' Bends part
		// without loading its class.
		for (Class<?> type = part.getClass(); type != null; type = type.getSuperclass())
		{
			if (MODEL_PART_CLASS.equals(type.getName()))
			{
				return true;
			}
		}

		return false;
	}

	private static Field findField(Class<?> type, final String name) throws NoSuchFieldException
	{
		// getDeclaredField sees only a class's own fields, so the search climbs until it passes
		// Object.
		while (type != null)
		{
			try
			{
				final Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			}
			catch (final NoSuchFieldException ignored)
			{
				type = type.getSuperclass();
			}
		}

		throw new NoSuchFieldException(name);
	}

	private static Field findOptionalField(final Class<?> type, final String name)
	{
		try
		{
			return findField(type, name);
		}
		catch (final NoSuchFieldException exception)
		{
			return null;
		}
	}

	/**
	 * warned limits logging to one message, and the LOGGER check skips logging while the logger is
	 * not yet set.
	 */
	private static void disable(final Exception exception)
	{
		enabled = false;

		if (!warned && InspectAnimationsAntique.LOGGER != null)
		{
			warned = true;
			InspectAnimationsAntique.LOGGER.warn(
					"Unable to apply optional Mo' Bends third-person compatibility.", exception);
		}
	}

	/**
	 * Held-item counterpart of disable, with its own warned flag so each path reports its first
	 * failure.
	 */
	private static void disableHeldItemCorrection(final Exception exception)
	{
		heldItemCorrectionEnabled = false;

		if (!heldItemCorrectionWarned && InspectAnimationsAntique.LOGGER != null)
		{
			heldItemCorrectionWarned = true;
			InspectAnimationsAntique.LOGGER.warn(
					"Unable to neutralize the optional Mo' Bends held-item rotation.", exception);
		}
	}
}
