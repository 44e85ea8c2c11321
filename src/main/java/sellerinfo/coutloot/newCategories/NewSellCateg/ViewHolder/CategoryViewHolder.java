/*
 * Binds one group row of an expandable list. The constructor looks up the arrow, title and root
 * views once. setGroupTitle fills the title. expand and collapse turn the arrow between two angles
 * when they are called on the holder. Both rotations keep their end state, so the arrow stays
 * turned until the opposite call runs.
 */
package sellerinfo.coutloot.newCategories.NewSellCateg.ViewHolder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import sellerinfo.coutloot.R;
import sellerinfo.coutloot.newCategories.NewSellCateg.Model.Category;

public class CategoryViewHolder extends GroupViewHolder {

    public ImageView arrow;
    public TextView groupTitle;
    public RelativeLayout rootLayout;
    public CategoryViewHolder(View itemView) {
        super(itemView);
        arrow = (ImageView) itemView.findViewById(R.id.arrow);
        groupTitle=(TextView)itemView.findViewById(2131362102);
        rootLayout=(RelativeLayout)itemView.findViewById(2131363577);
    }

    /**
     * Only Category groups set the text; any other ExpandableGroup leaves whatever text the reused
     * row view already shows.
     */
    public void setGroupTitle(ExpandableGroup group) {
        if(group instanceof Category){
            groupTitle.setText(group.getTitle());
        }
    }

    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    private void animateExpand() {
        // Turns from 360 to 180 degrees about the arrow's centre over 300 ms; setFillAfter holds
        // the 180-degree end pose after the animation ends.
        RotateAnimation rotate =
                new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }

    private void animateCollapse() {
        // Mirror of the expand rotation, 180 back to 360, so a collapse returns the arrow to the
        // pose it had before expanding.
        RotateAnimation rotate =
                new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrow.setAnimation(rotate);
    }
}
