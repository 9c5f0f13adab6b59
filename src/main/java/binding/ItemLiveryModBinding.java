/*
 * Inflates one livery card and keeps its root and the four views a list holder fills: container,
 * image, title and button, each looked up once.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvano.bussid.livery.yudistirahd.R;

/**
 * View binding of item_livery_mod: one livery card.
 */
public final class ItemLiveryModBinding {
    public final FrameLayout root;
    public final LinearLayout itemContainer;
    public final ImageView imageLivery;
    public final TextView textTitle;
    public final Button buttonGet;

    /**
     * findViewById searches the whole tree, so nesting in the XML does not matter. An id missing
     * from the layout leaves that field null.
     */
    private ItemLiveryModBinding(FrameLayout root) {
        this.root = root;
        this.itemContainer = root.findViewById(R.id.item_container);
        this.imageLivery = root.findViewById(R.id.image_livery);
        this.textTitle = root.findViewById(R.id.text_title);
        this.buttonGet = root.findViewById(R.id.button_get);
    }

    public static ItemLiveryModBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ItemLiveryModBinding((FrameLayout) inflater.inflate(R.layout.item_livery_mod, parent, false));
    }
}
