/*
 * Feeds a list view from two parallel arrays, app names and image resource ids, where index i of
 * each describes the same row. getView recycles rows through a ViewHolder tag and fills in the
 * image, the name and a fixed label from string resources. The row count comes from the names
 * array, so the images array must be at least as long.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvono.travelHDwallpapers.R;

public class ListAppsAdapter extends BaseAdapter {


    Context context ;
    String appsNames[] ;
    int appsImages[];
    /**
     * Created once in the constructor and reused for every row inflation.
     */
    LayoutInflater layoutInflater ;


    public ListAppsAdapter(Context context, String[] appsNames, int[] appsImages) {
        this.context = context;
        this.appsNames = appsNames;
        this.appsImages = appsImages;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return appsNames.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so rows are identified only through their position and
        // getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder  holder ;

        if (convertView == null){

            convertView = layoutInflater.inflate(R.layout.other_apps_layout, parent , false);
            holder = new ViewHolder();
            holder.appImageView = (ImageView) convertView.findViewById(R.id.iv_app_image);
            holder.appNameTextView = (TextView) convertView.findViewById(R.id.tv_app_name);
            holder.getAppTextView = (TextView) convertView.findViewById(R.id.tv_get_app);
            convertView.setTag(holder);

        }else {

            // A recycled row already carries its holder, so only the bindings below change.
            holder = (ViewHolder) convertView.getTag();

        }


        holder.appImageView.setImageResource(appsImages[position]);
        holder.appNameTextView.setText(appsNames[position]);
        // Every row shows the same label.
        holder.getAppTextView.setText(context.getString(R.string.get_app));

        return convertView;
    }


    public class ViewHolder {

        ImageView appImageView ;
        TextView appNameTextView;
        TextView getAppTextView ;

    }



}
