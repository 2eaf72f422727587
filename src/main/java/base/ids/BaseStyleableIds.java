package base.ids;

import com.kc.openset.R;

/**
 * Styleable arrays and indices of R (aapt, package com.kc.openset) under the names the code reads.
 */
public final class BaseStyleableIds {
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
    public static final int CircleProgressBar_circleBgColor = R.styleable.CircleProgressBar_circleBgColor;
    public static final int CircleProgressBar_circleBlank = R.styleable.CircleProgressBar_circleBlank;
    public static final int CircleProgressBar_circleContSize = R.styleable.CircleProgressBar_circleContSize;
    public static final int CircleProgressBar_circleRoundColor = R.styleable.CircleProgressBar_circleRoundColor;
    public static final int CircleProgressBar_circleRoundProgressColor = R.styleable.CircleProgressBar_circleRoundProgressColor;
    public static final int CircleProgressBar_circleRoundWidth = R.styleable.CircleProgressBar_circleRoundWidth;
    public static final int CircleProgressBar_circleTextColor = R.styleable.CircleProgressBar_circleTextColor;
    public static final int CircleProgressBar_circleTextSize = R.styleable.CircleProgressBar_circleTextSize;
    public static final int CircleProgressBar_circleTypeface = R.styleable.CircleProgressBar_circleTypeface;
    public static final int[] RatingView = R.styleable.RatingView;
    public static final int RatingView_background_empty = R.styleable.RatingView_background_empty;
    public static final int RatingView_background_filled = R.styleable.RatingView_background_filled;
    public static final int RatingView_background_half_filled = R.styleable.RatingView_background_half_filled;
    public static final int RatingView_num_rating = R.styleable.RatingView_num_rating;
    public static final int RatingView_num_stars = R.styleable.RatingView_num_stars;
    public static final int RatingView_starts_width = R.styleable.RatingView_starts_width;
    public static final int RatingView_step_space = R.styleable.RatingView_step_space;
    public static final int[] RoundCornerImageView = R.styleable.RoundCornerImageView;
    public static final int RoundCornerImageView_roundCornerRadius = R.styleable.RoundCornerImageView_roundCornerRadius;
    public static final int[] RoundImageView = R.styleable.RoundImageView;
    public static final int RoundImageView_cornerRadius = R.styleable.RoundImageView_cornerRadius;
}
