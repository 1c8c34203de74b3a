/*
 * Binds a position-keyed map of wallpaper entries to grid cells, each showing an image and a check
 * box that mirrors the entry's isChecked flag (non-zero means checked). getView recycles cells
 * through a ViewHolder stored as the view tag and registers this adapter as the click listener on
 * both the cell container and its check box. onClick routes by view id: a check-box tap reads the
 * box's new state, while a container tap flips the box itself. Either way, the activity's agree
 * item is enabled and the map entry at that grid position is replaced by one flagged 1 or 0. The
 * map object is the one the activity passed in, so these replacements are what it later counts and
 * saves.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvono.travelHDwallpapers.ChangedWallpapersActivity;
import com.ixvono.travelHDwallpapers.R;

import java.util.Map;

import utilities.WallpapersTemplate;

public class GridImagesAdapter extends BaseAdapter implements View.OnClickListener {



    /**
     * Keys are grid positions, so getItem, getView and the click handlers assume the keys run from
     * 0 to size-1 and look up position p under key p.
     */
    Map<Integer ,WallpapersTemplate> listWallpapers ;

    Context context ;



    public GridImagesAdapter(Context context , Map<Integer , WallpapersTemplate> listWallpapers){
        this.listWallpapers = listWallpapers ;
        this.context = context ;
    }


    @Override
    public int getCount() {
        return listWallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        // Map.get returns null when no entry has this position as its key.
        return listWallpapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null){

            // attachToRoot is false because the grid attaches the returned cell itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_row, parent,false);
            holder = new ViewHolder();
            holder.layoutItemContainer = (LinearLayout) convertView.findViewById(R.id.layout_image_checkbox);
            holder.addCheckBox = (CheckBox) convertView.findViewById(R.id.cb_grid_item_checkbox);
            holder.wallpaperImageView = (ImageView) convertView.findViewById(R.id.iv_grid_item_image);

            // The holder is tagged on the view so a recycled cell reuses its child references
            // instead of searching the layout again.
            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        //check box state depends on the item's isChecked value
        WallpapersTemplate wallpaperItem = listWallpapers.get(position);
        holder.wallpaperImageView.setImageResource(wallpaperItem.imageResource);

        // This is set on every bind because a recycled cell still shows the previous item's
        // checked state.
        holder.addCheckBox.setChecked(wallpaperItem.isChecked != 0);

        // The handlers work out the position from the clicked view, not from a captured position,
        // so recycled cells never act on a stale position.
        holder.layoutItemContainer.setOnClickListener(this);
        holder.addCheckBox.setOnClickListener(this);


        return convertView;
    }





    @Override
    public boolean isEnabled(int position)
    {
        // Returning false for every position turns off the grid's own item clicks, so taps reach
        // only the per-view listeners set in getView.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.cb_grid_item_checkbox :
                onCheckBoxClick(view);
                break;

            case R.id.layout_image_checkbox:
                onLayoutClick(view);
                break;
        }
    }

    private void onCheckBoxClick(View checkBox){

        ChangedWallpapersActivity.changeAgreeMenuItem();

        System.out.println("call on checked changed");
        // The box has already toggled by the time onClick runs, so this is the state the user just
        // chose.
        boolean checked = ((CheckBox) checkBox).isChecked();
        // The casts assume the check box sits directly in the cell container and that the
        // container is a direct child of the grid, which is what getPositionForView needs.
        View layout = (View) checkBox.getParent();
        GridView gridWallpapers = (GridView) layout.getParent();
        int checkBoxPosition = gridWallpapers.getPositionForView(layout);

        System.out.println("check box position= "+checkBoxPosition);

        if (checked){
            // The entry is replaced, not mutated: the new one keeps the image resource and sets
            // the flag to 1, or to 0 in the other branch.
            listWallpapers.put(checkBoxPosition ,new WallpapersTemplate(checkBoxPosition,
                    listWallpapers.get(checkBoxPosition).imageResource, 1));

            System.out.println("ok checked");

        }
        else {

            listWallpapers.put(checkBoxPosition, new WallpapersTemplate(checkBoxPosition,
                    listWallpapers.get(checkBoxPosition).imageResource, 0));

            System.out.println("cancel checked");

        }

    }


    private void onLayoutClick(View layout){

        ChangedWallpapersActivity.changeAgreeMenuItem();

        System.out.println("call on checked changed");

        // A container tap leaves the box alone, so this reads the old state, and the branch below
        // inverts it.
        CheckBox cbGridItem = (CheckBox) layout.findViewById(R.id.cb_grid_item_checkbox);
        boolean checked = cbGridItem.isChecked();

        GridView gridWallpapers = (GridView) layout.getParent();
        int checkBoxPosition = gridWallpapers.getPositionForView(layout);




        // For example, a checked box gives an entry flagged 0 and an unchecked box, and an
        // unchecked box gives the reverse.
        if (checked){

            listWallpapers.put(checkBoxPosition ,new WallpapersTemplate(checkBoxPosition,
                    listWallpapers.get(checkBoxPosition).imageResource, 0));
            cbGridItem.setChecked(false);

            System.out.println("cancel checked");

        }
        else {

            listWallpapers.put(checkBoxPosition, new WallpapersTemplate(checkBoxPosition,
                    listWallpapers.get(checkBoxPosition).imageResource, 1));
            cbGridItem.setChecked(true);

            System.out.println("ok checked");

        }


    }


    /**
     * Holds the three child views of one inflated cell; it is created once per inflation and read
     * back from the view tag.
     */
    private class ViewHolder {

        public LinearLayout layoutItemContainer;
        public CheckBox addCheckBox;
        public ImageView wallpaperImageView;

    }


}
