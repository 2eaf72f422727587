/*
 * Animation interpolator that passes input through viscousFluid and rescales it so an input of 1
 * maps to 1.
 */
package refresh.util;

import android.view.animation.Interpolator;

import ad.util.TextBuilder;

/**
 * 缓冲插值类
 */
public class ViscousFluidInterpolator implements Interpolator {
	/** 控制缓冲效果的系数 */
	static final float VISCOUS_FLUID_SCALE = 8.0f;
	/** 归一化因子 */
	public static final float VISCOUS_FLUID_NORMALIZE;
	/** 增量 */
	public static final float VISCOUS_FLUID_OFFSET;

	/**
	 * VISCOUS_FLUID_SCALE is a compile-time constant, already 8 here; NORMALIZE scales
	 * viscousFluid(1) to 1, so OFFSET works out to about 0.
	 */
	static
	{
		VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
		VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);
	}

	public static float viscousFluid(float x)
	{
		x *= VISCOUS_FLUID_SCALE;
		if (x < 1.0f)/* 开启缓冲处理 */
		{
			x -= (1.0f - (float) Math.exp(-x));
		}
		else
		{
			float decay = (float) Math.exp(1.0f - x);
			x = TextBuilder.blend(1.0f, decay, 0.63212055f, 0.36787945f);
		}
		return x;
	}

	/**
	 * An input of 0 gives viscousFluid(0) = 0 and skips the offset, so 0 maps exactly to 0.
	 */
	@Override
	public float getInterpolation(float x) {
		x = viscousFluid(x) * VISCOUS_FLUID_NORMALIZE;// 归一化,使[0,1]一一映射到[0,1]
		if (x > 0)
			x += VISCOUS_FLUID_OFFSET;// 保证0一一映射到0同时大于0的数都增加偏移
		return x;
	}
}
