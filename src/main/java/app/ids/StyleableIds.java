/*
 * Re-exposes styleable attribute data from BaseStyleableIds as four int[] fields, each followed by
 * the int fields whose names begin with that array's name. Every field is assigned from the
 * identically named base field, with no offset or transformation.
 */
package app.ids;

import base.ids.BaseStyleableIds;

public final class StyleableIds {
  /**
   * Only the reference is copied: this field and BaseStyleableIds.CircleProgressBar are the same
   * array object. Final stops reassigning the field but not writing its elements, so a write
   * through either name is visible through both.
   */
  public static final int[] CircleProgressBar = BaseStyleableIds.CircleProgressBar;

  /**
   * The int fields after an array are copied as-is. They stay consistent with their array only
   * because both come from the same base class, so point a new attribute field and its array at
   * matching base declarations.
   */
  public static final int CircleProgressBar_circleBgColor = BaseStyleableIds.CircleProgressBar_circleBgColor;

  public static final int CircleProgressBar_circleBlank = BaseStyleableIds.CircleProgressBar_circleBlank;

  public static final int CircleProgressBar_circleContSize = BaseStyleableIds.CircleProgressBar_circleContSize;

  public static final int CircleProgressBar_circleRoundColor = BaseStyleableIds.CircleProgressBar_circleRoundColor;

  public static final int CircleProgressBar_circleRoundProgressColor = BaseStyleableIds.CircleProgressBar_circleRoundProgressColor;

  public static final int CircleProgressBar_circleRoundWidth = BaseStyleableIds.CircleProgressBar_circleRoundWidth;

  public static final int CircleProgressBar_circleTextColor = BaseStyleableIds.CircleProgressBar_circleTextColor;

  public static final int CircleProgressBar_circleTextSize = BaseStyleableIds.CircleProgressBar_circleTextSize;

  public static final int CircleProgressBar_circleTypeface = BaseStyleableIds.CircleProgressBar_circleTypeface;

  /**
   * RatingView, like the other three arrays, is shared by reference with its base field rather
   * than duplicated.
   */
  public static final int[] RatingView = BaseStyleableIds.RatingView;

  public static final int RatingView_background_empty = BaseStyleableIds.RatingView_background_empty;

  public static final int RatingView_background_filled = BaseStyleableIds.RatingView_background_filled;

  public static final int RatingView_background_half_filled = BaseStyleableIds.RatingView_background_half_filled;

  public static final int RatingView_num_rating = BaseStyleableIds.RatingView_num_rating;

  public static final int RatingView_num_stars = BaseStyleableIds.RatingView_num_stars;

  public static final int RatingView_starts_width = BaseStyleableIds.RatingView_starts_width;

  public static final int RatingView_step_space = BaseStyleableIds.RatingView_step_space;

  public static final int[] RoundCornerImageView = BaseStyleableIds.RoundCornerImageView;

  public static final int RoundCornerImageView_roundCornerRadius = BaseStyleableIds.RoundCornerImageView_roundCornerRadius;

  public static final int[] RoundImageView = BaseStyleableIds.RoundImageView;

  public static final int RoundImageView_cornerRadius = BaseStyleableIds.RoundImageView_cornerRadius;
}
