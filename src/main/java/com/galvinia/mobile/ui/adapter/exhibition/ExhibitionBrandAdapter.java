/*
 * Turns the one brand at index 0 of the item list into typed rows and binds each row's holder from
 * that brand. buildItems runs from the constructor and from setItems, and it fills rows in a fixed
 * order: detail, then videos, explore, about and contacts when their data is present, then the
 * notes header, the private header and notes, and the public header and notes. getItemCount and
 * getItemViewType read only rows. onCreateViewHolder picks a holder per type, and onBindViewHolder
 * passes the same brand to every holder. Note rows map their adapter position back to a note index
 * by counting from the end of rows, in setNoteCursor when binding and in handleNoteDelete on a
 * delete click, so note rows must stay last.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionBrand;
import com.galvinia.mobile.entity.exhibition.ExhibitionNotes;
import com.galvinia.mobile.entity.exhibition.PublicNotesBean;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the single brand at getItems().get(0) into the typed list rows. Only index 0 of
 * the item list is ever read, and the row count and view types come from rows.
 */
public class ExhibitionBrandAdapter extends BaseListAdapter<ExhibitionBrand> {

    /**
     * Created once in the constructor from the passed context and used for most of the layouts
     * below.
     */
    LayoutInflater inflater;
    /**
     * Holds one entry per visible row, in display order. Only buildItems fills it.
     */
    private List<ItemModel> rows = new ArrayList<>();
    /**
     * Tells the note rows which section they belong to. Header rows 6 and 7 set it while they are
     * bound, and each note row sets it from its position.
     */
    private boolean showingPrivateNotes = false;
    /**
     * Holds 0 or 1 and is also used as a number: setNoteCursor subtracts it to step over the
     * public header row. buildItems only ever raises these flags to 1, so setItems resets them
     * before a rebuild.
     */
    private int hasPublicNotes = 0;
    /**
     * Set to 1 when myNotes has entries. handleNoteDelete then checks the public list to tell
     * which section a row falls in.
     */
    private int hasPrivateNotes = 0;

    /**
     * Running cursors into myNotes and publicNotes. Each bound note row sets its cursor from its
     * position, then takes that note and advances the cursor.
     */
    private int privateNoteIndex = 0;
    private int publicNoteIndex = 0;

    /**
     * Assigned after buildItems, which is harmless because only the delete click handlers read it.
     */
    private NoteDeleteListener noteListener;

    /**
     * items must hold at least one element, because buildItems reads getItems().get(0) at once.
     * That element may be null, and then only the detail row is built.
     */
    public ExhibitionBrandAdapter(List<ExhibitionBrand> items, Context context, NoteDeleteListener noteListener) {
        super(items, context);

        inflater = LayoutInflater.from(context);

        buildItems();
        this.noteListener = noteListener;
    }


    /**
     * onCreateViewHolder in this class builds every holder from its view type and never calls this
     * method.
     */
    @Override
    protected BaseViewHolder createViewHolder() {
        return null;
    }

    @Override
    public void setItems(List<ExhibitionBrand> items) {
        super.setItems(items);
        // buildItems never lowers the flags or cursors. Without this reset, a brand that lost its
        // public notes would keep hasPublicNotes at 1, and setNoteCursor would still count public
        // rows.
        showingPrivateNotes = false;
        hasPublicNotes = 0;
        hasPrivateNotes = 0;
        privateNoteIndex = 0;
        publicNoteIndex = 0;
        buildItems();
        // The whole row list is replaced, so a full refresh is the only change notice that matches
        // it.
        notifyDataSetChanged();
    }

    // View types: 0 detail, 1 videos, 2 explore, 3 about, 4 contacts, 5 note header,
    // 6 private note header, 7 public note header, 8/9/10 notes with one/four/other image counts, 11 empty
    void buildItems() {
        // rows is cleared rather than replaced, so the same list object is kept across rebuilds.
        if (ListUtils.isNotEmpty(rows)) {
            rows.clear();
        }

        // The detail row is always present and always at position 0, even when the brand is null.
        ItemModel model = new ItemModel(0);
        rows.add(model);

        if (getItems().get(0) != null && ListUtils.isNotEmpty(getItems().get(0).videosEntity)) {
            rows.add(new ItemModel(1));
        }

        // A single explore row covers products, store images and factory images together. It is
        // added when any one of the three lists is non-empty.
        if (getItems().get(0) != null && (ListUtils.isNotEmpty(getItems().get(0).products)
                || ListUtils.isNotEmpty(getItems().get(0).storeImages)
                || ListUtils.isNotEmpty(getItems().get(0).factoryImages))
        ) {
            rows.add(new ItemModel(2));
        }

        // brand.aboutUs is read with no null check on brand, so a non-null item must carry a
        // brand.
        if (getItems().get(0) != null && !TextUtils.isEmpty(getItems().get(0).brand.aboutUs)) {
            rows.add(new ItemModel(3));
        }

        if (getItems().get(0) != null && ListUtils.isNotEmpty(getItems().get(0).contacts)) {
            rows.add(new ItemModel(4));
        }

        // The notes header comes before both sections and appears when either list has entries.
        // Like the section headers, it takes up one row.
        if (getItems().get(0) != null && getItems().get(0).notes != null &&
                (ListUtils.isNotEmpty(getItems().get(0).notes.myNotes) || ListUtils.isNotEmpty(getItems().get(0).notes.publicNotes))) {
            rows.add(new ItemModel(5));
        }

        // Private notes go first: header 6, then one row per note from addNoteItems.
        if (getItems().get(0) != null && (getItems().get(0).notes != null)
                && ListUtils.isNotEmpty(getItems().get(0).notes.myNotes)) {
            hasPrivateNotes = 1;
            rows.add(new ItemModel(6));
            addNoteItems(getItems().get(0).notes.myNotes.size(), getItems().get(0).notes.myNotes);
        }

        // Public notes are added last, so their rows are the final publicNotes.size() entries of
        // rows. handleNoteDelete and setNoteCursor both rely on this.
        if (getItems().get(0) != null && (getItems().get(0).notes != null)
                && ListUtils.isNotEmpty(getItems().get(0).notes.publicNotes)) {
            hasPublicNotes = 1;
            rows.add(new ItemModel(7));
            addNoteItems(getItems().get(0).notes.publicNotes.size(), getItems().get(0).notes.publicNotes);
        }
    }

    /**
     * Both section headers inflate the same layout and differ only in the title written into its
     * tv view.
     */
    private View createHeader(String title, ViewGroup parent) {
        View headerView = inflater.inflate(R.layout.header_exhibiton_brand_note_private, parent, false);
        TextView textView = headerView.findViewById(R.id.tv);
        textView.setText(title);
        return headerView;
    }

    /**
     * Maps an adapter row back to a note by counting from the end of rows, since note rows are
     * always last. With the 9 rows above, the private note at position 3 gives 3 - (9 - (2 + 3 +
     * 1)) = 0, and position 4 gives 1.
     */
    private void handleNoteDelete(View view, int position) {
        int offset = 0;
        if (hasPrivateNotes == 1) {// 有私密笔记
            offset = getItems().get(0).notes.myNotes.size();

            if (ListUtils.isNotEmpty(getItems().get(0).notes.publicNotes)) {
                // 有公开笔记
                int publicNoteSize = getItems().get(0).notes.publicNotes.size();
                // Public rows fill the last publicNoteSize positions. With 9 rows and 3 public
                // notes they are positions 6 to 8, and position 7 maps to index 7 - (9 - 3) = 1.
                if (position >= rows.size() - publicNoteSize) {
                    noteListener.onNoteDelete(view, getItems().get(0).notes.publicNotes.get(position - (rows.size() - publicNoteSize)).id);
                    return;
                }
                noteListener.onNoteDelete(view, getItems().get(0).notes.myNotes.get(position - (rows.size() - (offset + publicNoteSize + 1))).id);
                return;
            } else {
                // With no public section, the private rows are the last offset rows. With 5 rows
                // and 2 private notes, position 3 maps to 3 - (5 - 2) = 0.
                noteListener.onNoteDelete(view, getItems().get(0).notes.myNotes.get(position - (rows.size() - offset)).id);
            }
        } else if (hasPublicNotes == 1) {
            offset = getItems().get(0).notes.publicNotes.size();
            // Only public notes exist here, so the same counting from the end applies to
            // publicNotes.
            noteListener.onNoteDelete(view, getItems().get(0).notes.publicNotes.get(position - (rows.size() - offset)).id);
        }
    }

    /**
     * Sets the section flag and that section's cursor for the note row at position.
     */
    private void setNoteCursor(int position) {
        // With 9 rows, 2 private notes and 3 public notes, publicStart is 6. Position 3 is then
        // private with index 3 - (6 - 1 - 2) = 0, and position 7 is public with index 7 - 6 = 1.
        ExhibitionNotes notes = getItems().get(0).notes;
        // With no public section, publicSize is 0 and publicStart equals rows.size(), so every
        // note row counts as private.
        int publicSize = hasPublicNotes == 1 ? notes.publicNotes.size() : 0;
        int publicStart = rows.size() - publicSize;
        showingPrivateNotes = position < publicStart;
        if (showingPrivateNotes) {
            // publicStart - hasPublicNotes steps back over the public header, if there is one, and
            // subtracting myNotes.size() then gives the first private row.
            privateNoteIndex = position - (publicStart - hasPublicNotes - notes.myNotes.size());
        } else {
            publicNoteIndex = position - publicStart;
        }
    }

    /**
     * Binds the note at the cursor of the section chosen by showingPrivateNotes, then advances
     * that cursor. setNoteCursor has just set the cursor and sets it again for the next row, so
     * the advance does not carry over. A cursor at or past the list size binds nothing, and the
     * holder keeps its earlier content.
     */
    private void bindFourImageNotes(VHExhibitionFourImage vh, ExhibitionNotes notes) {
        if (showingPrivateNotes) {
            if (notes.myNotes.size() > privateNoteIndex) {
                // The four-image holder takes the brand, the index into the chosen list and the
                // section flag, through bindBrand rather than bind.
                vh.bindBrand(getItems().get(0), privateNoteIndex, showingPrivateNotes);
                if (notes.myNotes.size() != privateNoteIndex) {
                    privateNoteIndex++;
                }
            }

        } else if (!showingPrivateNotes) {
            if (notes.publicNotes.size() > publicNoteIndex) {
                vh.bindBrand(getItems().get(0), publicNoteIndex, showingPrivateNotes);
                if (notes.publicNotes.size() != publicNoteIndex) {
                    publicNoteIndex++;
                }
            }
        }
    }

    /**
     * Uses the same cursor handling as bindFourImageNotes, for notes whose picture count is
     * neither 1 nor 4.
     */
    private void bindMultiImageNotes(VHExhibitionMutilImage vh, ExhibitionNotes notes) {
        if (showingPrivateNotes) {
            if (notes.myNotes.size() > privateNoteIndex) {
                vh.bind(getItems().get(0), privateNoteIndex, showingPrivateNotes);
                if (notes.myNotes.size() != privateNoteIndex) {
                    privateNoteIndex++;
                }
            }

        } else if (!showingPrivateNotes) {
            if (notes.publicNotes.size() > publicNoteIndex) {
                vh.bind(getItems().get(0), publicNoteIndex, showingPrivateNotes);
                if (notes.publicNotes.size() != publicNoteIndex) {
                    publicNoteIndex++;
                }
            }
        }
    }

    /**
     * Uses the same cursor handling again. The holder's bind uses the flag to pick myNotes or
     * publicNotes.
     */
    private void bindOneImageNotes(final VHExhibitionOneImage vh, final ExhibitionNotes notes) {
        if (showingPrivateNotes) {
            if (notes.myNotes.size() > privateNoteIndex) {
                vh.bind(getItems().get(0), privateNoteIndex, showingPrivateNotes);
                if (notes.myNotes.size() != privateNoteIndex) {
                    privateNoteIndex++;
                }
            }
        } else if (!showingPrivateNotes) {
            if (notes.publicNotes.size() > publicNoteIndex) {
                vh.bind(getItems().get(0), publicNoteIndex, showingPrivateNotes);
                if (notes.publicNotes.size() != publicNoteIndex) {
                    publicNoteIndex++;
                }
            }
        }
    }

    /**
     * Row type per note: exactly 1 picture gives 8, exactly 4 gives 9, any other positive count
     * gives 10. A null or empty picture list also gives 8, and that holder then hides its image.
     * length is expected to be at most notes.size().
     */
    private void addNoteItems(int length, List<PublicNotesBean> notes) {
        // Both callers pass the size of notes as length, so each note gets exactly one row, in
        // list order.
        for (int i = 0; i < length; i++) {
            if (notes.get(i).images != null && notes.get(i).images.size() > 0) {//有图片
                if (notes.get(i).images.size() == 1) {//一张图片
                    rows.add(new ItemModel(8));
                } else if (notes.get(i).images.size() == 4) {//四张图片
                    rows.add(new ItemModel(9));
                } else {
                    rows.add(new ItemModel(10));
                }
            } else {//没有图片
                rows.add(new ItemModel(8));
            }

        }
    }


    @Override
    public int getItemCount() {
        // Counts rows, not brands, so a single brand yields many rows.
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).viewType;
    }

    @Override
    public BaseViewHolder<ExhibitionBrand> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 5, 6 and 7 get a plain BaseViewHolder whose content is fixed at creation.
        // onBindViewHolder writes no data into them.
        switch (viewType) {
            case 3: // about
                return new VHExhibitionAbout(LayoutInflater.from(context).inflate(R.layout.item_exhibiton_brand_about, parent, false), context);
            case 4: // contacts
                return new VHExhibitioinBrandConnect(inflater.inflate(R.layout.item_exhibiton_brand_connect, parent, false), context);
            case 1: // videos
                return new VHExhibitioinBrand(inflater.inflate(R.layout.item_exhibition_brand, parent, false), context);
            case 0: // brand detail
                return new VHExhibitioinBrandDetail(inflater.inflate(R.layout.header_exhibition_brand_detail, parent, false), context);
            case 2: // explore
                return new VHExhibitioinBrandExplore(inflater.inflate(R.layout.item_exhibition_brand_explore, parent, false), context);
            case 5: // note header
                return new BaseViewHolder<>(inflater.inflate(R.layout.header_exhibiton_brand_note, parent, false), context);
            case 6: // private note header
                return new BaseViewHolder<>(createHeader("私人笔记", parent), context);
            case 7: // public note header
                return new BaseViewHolder<>(createHeader("公开笔记", parent), context);
            case 8: // one image
                return new VHExhibitionOneImage(inflater.inflate(R.layout.item_exhibiton_brand_one_image, parent, false), context);
            case 9: // four image
                return new VHExhibitionFourImage(inflater.inflate(R.layout.item_exhibiton_brand_four_image, parent, false), context);
            case 10: // mutil image
                return new VHExhibitionMutilImage(inflater.inflate(R.layout.item_exhibiton_brand_mutil_image, parent, false), context);
            case 11: // empty
                View view = inflater.inflate(R.layout.item_empty, parent, false);
                view.findViewById(R.id.rl).getLayoutParams().height = DensityUtils.dp2px(context, 200);
                ((ImageView) view.findViewById(R.id.iv)).setImageResource(R.mipmap.bg_empty_note);
                ((TextView) view.findViewById(R.id.tv)).setText("你还没有笔记，快去添加吧");
                return new BaseViewHolder<>(view, context);
            default:
                // Any other type gets the multi-image layout in a plain holder, and
                // onBindViewHolder binds nothing into it.
                return new BaseViewHolder<>(inflater.inflate(R.layout.item_exhibiton_brand_mutil_image, parent, false), context);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<ExhibitionBrand> holder, final int position) {
        // Every case reads getItems().get(0). Only the note rows use position, to find their note.
        switch (getItemViewType(position)) {
            case 3: // about
                // Repeats the condition buildItems used to add this row before it casts and binds.
                if (getItems().get(0) != null && !TextUtils.isEmpty(getItems().get(0).brand.aboutUs)) {
                    ((VHExhibitionAbout) holder).bindData(getItems().get(0));
                }
                break;
            case 4: // contacts
                if (getItems().get(0) != null && (getItems().get(0).contacts != null || getItems().get(0).contacts.size() > 0)) {
                    ((VHExhibitioinBrandConnect) holder).bindData(getItems().get(0));
                }
                break;
            case 1: // videos
                if (getItems().get(0) != null && getItems().get(0).videosEntity != null) {
                    ((VHExhibitioinBrand) holder).setBrand(getItems().get(0));
                }
                break;
            case 0: // brand detail
                ((VHExhibitioinBrandDetail) holder).bindData(getItems().get(0));
                break;
            case 2: // explore
                if (getItems().get(0) != null && (getItems().get(0).products != null
                        || getItems().get(0).storeImages != null
                        || getItems().get(0).factoryImages != null)) {
                    ((VHExhibitioinBrandExplore) holder).bindData(getItems().get(0));
                }
                break;
            // Header rows bind no data. They only switch the section flag, which each note row
            // also sets from its own position.
            case 6: // private notes follow
                showingPrivateNotes = true;
                break;
            case 7: // public notes follow
                showingPrivateNotes = false;
                break;
            case 8:// one image
                if (getItems().get(0) != null && (getItems().get(0).notes != null)) {
                    VHExhibitionOneImage vh = (VHExhibitionOneImage) holder;
                    // setNoteCursor must run before the bind helper, because the helper reads the
                    // section flag and the cursor that it sets.
                    setNoteCursor(position);
                    bindOneImageNotes(vh, getItems().get(0).notes);

                    // The listener is replaced on every bind and captures this position. A delete
                    // therefore maps the row's latest position to a note id through
                    // handleNoteDelete.
                    vh.tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleNoteDelete(view, position);
                        }
                    });
                }
                break;
            case 9:// four image
                // Type 9 and 10 rows are added only when notes is non-null, so these cases leave
                // out the null check used in case 8.
                VHExhibitionFourImage vh = (VHExhibitionFourImage) holder;
                setNoteCursor(position);
                bindFourImageNotes(vh, getItems().get(0).notes);

                vh.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleNoteDelete(view, position);
                    }
                });
                break;
            case 10: // mutil image
                VHExhibitionMutilImage vh2 = (VHExhibitionMutilImage) holder;
                setNoteCursor(position);
                bindMultiImageNotes(vh2, getItems().get(0).notes);

                vh2.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleNoteDelete(view, position);
                    }
                });
                break;
        }
    }


    /**
     * Receives the clicked delete view and the note id. The adapter leaves rows unchanged after
     * the call.
     */
    public interface NoteDeleteListener {
        void onNoteDelete(View v, String id);
    }

    /**
     * Carries only the view type. A row's place in rows gives its position.
     */
    class ItemModel {
        int viewType = 0;

        ItemModel(int viewType) {
            this.viewType = viewType;
        }
    }
}
