/*
 * Maps animation progress onto a table of samples by linear interpolation between neighbouring
 * entries, with the table supplied by subclasses through the constructor. Progress outside 0..1 is
 * clamped to 1 or 0 before any lookup.
 */
package app.interpolation;

import android.view.animation.Interpolator;

import app.base.Concat;

public abstract class LookupInterpolator implements Interpolator
{
    public final float step;
    public final float[] values;

    public LookupInterpolator( float[] values )
    {
        this.values = values;
        // Needs at least two values; with 5 values step is 0.25.
        this.step = 1.0f / ( values.length - 1 );
    }

    @Override
    public final float getInterpolation( float progress )
    {
        if( progress >= 1.0f )
        {
            return 1.0f;
        }
        if( progress <= 0.0f )
        {
            return 0;
        }

        // Example with 5 values: progress 0.6 gives lowerIndex 2, upper 3 and fraction (0.6 - 0.5)
        // / 0.25 = 0.4.
        int lowerIndex = (int) ( ( values.length - 1 ) * progress );

        // Para evitar array index out of bounds...
        lowerIndex = Math.min( lowerIndex, values.length - 2 );

        int upperIndex = lowerIndex + 1;

        return Concat.interpolate( values[upperIndex], values[lowerIndex], ( progress - lowerIndex * step ) / step, values[lowerIndex] );
    }
}
