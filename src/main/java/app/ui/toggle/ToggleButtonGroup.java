/*
 * RadioGroup that accepts only SegmentedButton children and updates their ButtonPosition as each
 * is added: the first is LEFT, the newest is RIGHT, and earlier ones in between turn MIDDLE.
 */
package app.ui.toggle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import segmented.SegmentedButton;

import java.util.List;

public final class ToggleButtonGroup extends RadioGroup
{
    public List toggleButtons;

    // Only SegmentedButton children are added; each one gets its position in the row
    @Override
    public final void addView( View view, int index, ViewGroup.LayoutParams layoutParams )
    {if ( view instanceof SegmentedButton )
    {final SegmentedButton button = (SegmentedButton) view;
        // With two or more buttons present, the old last one is no longer last, e.g. adding the
        // third turns the second from RIGHT to MIDDLE, while the first keeps LEFT.
        if ( getChildCount() > 1 )
        {View lastChild = getChildAt( getChildCount() - 1 );
            if ( lastChild instanceof SegmentedButton )
            {((SegmentedButton) lastChild).setButtonPosition( ButtonPosition.MIDDLE );
            }}

        super.addView( button, index, layoutParams );

        // 设置当前按钮的位置，根据索引确定
        int buttonIndex = getChildCount() - 1;
        // The position assumes the button was appended last, whatever index was passed, so every
        // button after the first becomes RIGHT.
        if ( buttonIndex == 0 )
        {button.setButtonPosition( ButtonPosition.LEFT ); // 第一个按钮
        } else if ( buttonIndex == getChildCount() - 1 )
        {button.setButtonPosition( ButtonPosition.RIGHT ); // 最后一个按钮
        } else
        {button.setButtonPosition( ButtonPosition.MIDDLE ); // 中间的按钮
        }

    }}

    /**
     * Each button goes through addView, and so through the override above; existing children stay.
     */
    public void setToggleButtons(List<SegmentedButton> toggleButtons)
    {this.toggleButtons = toggleButtons;
        for (final SegmentedButton button : toggleButtons)
        {addView(button);}
    }

    public ToggleButtonGroup(final Context context)
    {super(context);}

}
