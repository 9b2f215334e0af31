/*
 * Feeds a RecyclerView with HDWallsInc items. Each row inflates item_moreapp and shows the item's
 * image resource as the icon background. On tap, the row passes the item's details string and the
 * stored context to UtilsApp.goToAppinStore. The adapter keeps the caller's list object rather
 * than a copy, so changes to that list appear only after the owner notifies the adapter.
 */
package hd.wallsinc.livewallpaper.mechanical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hd.wallsinc.livewallpaper.mechanical.R;
import hd.wallsinc.livewallpaper.mechanical.UtilsApp;
import hd.wallsinc.livewallpaper.mechanical.model.HDWallsInc;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    private List<HDWallsInc> listApp;
    private Context mContext;

    public HomeAdapter(List<HDWallsInc> listApp, Context context) {
        this.listApp = listApp;
        this.mContext = context;
    }

    @NonNull
    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_moreapp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeAdapter.ViewHolder holder, final int position) {
        // The item is captured per bind, and a recycled holder gets a new listener on its next
        // bind, so a click always uses the item the row currently shows.
        final HDWallsInc item = listApp.get(position);
        holder.imageIcon.setBackgroundResource(item.getImage());
        holder.llApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsApp.goToAppinStore(mContext, item.getDetails());
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return listApp.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageIcon;
        private LinearLayout llApp;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, not on every bind.
            imageIcon = itemView.findViewById(R.id.imageIcon);
            llApp = itemView.findViewById(R.id.llApp);
        }
    }
}
