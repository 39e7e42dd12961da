package recycler;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stands for AndroidX {@code AsyncListDiffer} (recyclerview 1.3.0). {@code currentList} is its
 * mReadOnlyList as the adapters read it, kept equal to getCurrentList().
 */
public class FileListDiffer extends AsyncListDiffer<Object> {
    public List<Object> currentList;

    public FileListDiffer(RecyclerView.Adapter adapter, DiffUtil.ItemCallback itemCallback) {
        super(adapter, itemCallback);
        this.currentList = getCurrentList();
        addListListener((previousList, current) -> this.currentList = current);
    }
}
