package com.qw.ddnote.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.qw.ddnote.R;
import com.qw.ddnote.dialog.EditTextDialog;
import com.qw.ddnote.model.BgModel;
import com.qw.ddnote.model.PaintModel;
import com.qw.ddnote.model.RefreshData;
import com.qw.ddnote.model.SaveContent;
import com.qw.ddnote.utils.Utils;
import com.qw.ddnote.widget.BoardView;
import com.qw.ddnote.widget.shape.ShapeResource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One page of the diary editor (its page id is the "currentPage" argument): its background and
 * its items, text, pictures and drawings, which the user moves (one finger), scales and turns (two
 * fingers; not a drawing), copies and deletes. It shows the items the editor hands it
 * ("reduction", "addImage", "addEdit", "refreshEdit", "changeBg") and reports what the user does
 * ("RefreshData", "copy", "del").
 * Its board draws while the editor is in drawing mode ("addPaint", "changePaint"); finished
 * ("saveImage") the drawing becomes a "canvas" item (its strokes' JSON in boardPath) posted as
 * "addBrushPicture", cancelled ("quxiao") it is dropped. A drawing is taken by its strokes, and a
 * tap on the chosen drawing draws on it again ("editCanvas").
 */
public class WriteFragment extends Fragment {
    private int currentPage;
    private String bgPath;
    private RelativeLayout page;
    private ImageView pageBg;
    private BoardView boardView;
    private View tools;
    private final Map<String, View> items = new LinkedHashMap<>();
    private View selected;
    /** The drawing being drawn on again, hidden while the board holds its strokes. */
    private View editing;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_write, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        currentPage = getArguments().getInt("currentPage");
        if (bgPath == null) {
            bgPath = getArguments().getString("pageBgPath");
        }
        page = view.findViewById(R.id.wbgAcg);
        pageBg = view.findViewById(R.id.pageBg);
        boardView = view.findViewById(R.id.boardView);
        tools = view.findViewById(R.id.itemTools);
        items.clear();
        selected = null;
        showBackground();
        page.setOnClickListener(v -> select(null));
        view.findViewById(R.id.itemCopy).setOnClickListener(v -> copySelected());
        view.findViewById(R.id.itemDel).setOnClickListener(v -> deleteSelected());

        LifecycleOwner owner = getViewLifecycleOwner();
        LiveEventBus.get("reduction", SaveContent.class).observe(owner, this::show);
        LiveEventBus.get("addImage", SaveContent.class).observe(owner, this::show);
        LiveEventBus.get("addEdit", SaveContent.class).observe(owner, sent -> {
            SaveContent text = copy(sent, SaveContent.class);
            text.setType("text");
            show(text);
        });
        LiveEventBus.get("refreshEdit", SaveContent.class).observe(owner, this::restyle);
        LiveEventBus.get("changeBg", BgModel.class).observe(owner, bg -> {
            if (bg.getPageId() == currentPage) {
                bgPath = bg.getPath();
                showBackground();
            }
        });
        LiveEventBus.get("allFalse", String.class).observe(owner, s -> select(null));
        LiveEventBus.get("addPaint", PaintModel.class).observe(owner, paint -> {
            if (paint.getCurrentPage() == currentPage) {
                draw(new ArrayList<>(), paint.getType());
            }
        });
        LiveEventBus.get("changePaint", PaintModel.class).observe(owner, paint -> {
            if (paint.getCurrentPage() == currentPage && boardView.getVisibility() == View.VISIBLE) {
                boardView.setPen(paint.getType());
            }
        });
        LiveEventBus.get("saveImage", PaintModel.class).observe(owner, paint -> {
            if (paint.getCurrentPage() == currentPage && boardView.getVisibility() == View.VISIBLE) {
                finishDrawing();
            }
        });
        LiveEventBus.get("quxiao", String.class).observe(owner, s -> stopDrawing());
    }

    public BoardView getBoardView() {
        return boardView;
    }

    private void showBackground() {
        if (!TextUtils.isEmpty(bgPath)) {
            Glide.with(this).load(bgPath).centerCrop().into(pageBg);
        }
    }

    /** Adds an item of this page that is not shown yet (a text, a picture or a drawing). */
    private void show(SaveContent sent) {
        if (sent.getCurrentPage() != currentPage || sent.getId() == null || items.containsKey(sent.getId())) {
            return;
        }
        SaveContent item = copy(sent, SaveContent.class);
        View view;
        if ("text".equals(item.getType())) {
            view = new TextView(getContext());
        } else if ("picture".equals(item.getType())) {
            ImageView image = new ImageView(getContext());
            int width = Utils.dp2px(getContext(), 100);
            image.setLayoutParams(new RelativeLayout.LayoutParams(width, item.getKg() > 0 ? (int) (width * item.getKg()) : width));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(item.getContent()).into(image);
            view = image;
        } else if ("canvas".equals(item.getType())) {
            BoardView drawing = new BoardView(getContext(), null);
            drawing.updateDrawFromPaths(JSON.parseArray(item.getBoardPath(), ShapeResource.class));
            drawing.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A drawing is only moved: its scale slot holds the page's aspect ratio (addBrushPicture).
            item.setScale(null);
            view = drawing;
        } else {
            return;
        }
        view.setTag(item);
        view.setOnTouchListener(new ItemTouch());
        page.addView(view, page.indexOfChild(tools));
        items.put(item.getId(), view);
        style(view);
        place(view);
    }

    /** A text edited in the text sheet: its new look, in the place it has. */
    private void restyle(SaveContent edited) {
        View view = items.get(edited.getId());
        if (view != null) {
            SaveContent item = copy(edited, SaveContent.class);
            item.setType("text");
            view.setTag(item);
            style(view);
            report(view);
        }
    }

    /** A text item's look: its text, size (sp), colour, font or bold, gravity and spacing. */
    private void style(View view) {
        SaveContent item = (SaveContent) view.getTag();
        if (!(view instanceof TextView)) {
            return;
        }
        TextView text = (TextView) view;
        text.setText(item.getContent());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getFontSize() == null ? 14 : Float.parseFloat(item.getFontSize()));
        text.setTextColor(item.getColor() == null ? 0xff333333 : Integer.parseInt(item.getColor()));
        if (Boolean.TRUE.equals(item.getBold())) {
            text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (!TextUtils.isEmpty(item.getFont())) {
            text.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + item.getFont() + ".ttf"));
        } else {
            text.setTypeface(Typeface.DEFAULT);
        }
        if (item.getGravity() != 0) {
            text.setGravity(item.getGravity());
        }
        if (item.getLetterSpacingNum() != null) {
            text.setLetterSpacing(Float.parseFloat(item.getLetterSpacingNum()));
        }
        if (item.getLineSpacingMultiplierNum() != null) {
            text.setLineSpacing(0, Float.parseFloat(item.getLineSpacingMultiplierNum()));
        }
    }

    /** Puts the item where it was saved: x and y are fractions of the page's size. */
    private void place(View view) {
        if (page.getWidth() == 0) {
            page.post(() -> place(view));
            return;
        }
        SaveContent item = (SaveContent) view.getTag();
        view.setX(item.getX() * page.getWidth());
        view.setY(item.getY() * page.getHeight());
        view.setScaleX(number(item.getScale(), 1));
        view.setScaleY(number(item.getScale(), 1));
        view.setRotation(number(item.getRotate(), 0));
    }

    private static float number(String text, float otherwise) {
        try {
            return Float.parseFloat(text);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** Takes the item's new place, size and turn from its view and tells the editor. */
    private void report(View view) {
        SaveContent item = (SaveContent) view.getTag();
        item.setX(view.getX() / page.getWidth());
        item.setY(view.getY() / page.getHeight());
        item.setAndroidX(view.getX());
        item.setAndroidY(view.getY());
        item.setWidth(view.getWidth());
        item.setBoardWide(view.getWidth());
        item.setBoardHeight(view.getHeight());
        item.setScale(String.valueOf(view.getScaleX()));
        item.setRotate(String.valueOf(view.getRotation()));
        LiveEventBus.get("RefreshData").post(copy(item, RefreshData.class));
    }

    /** Shows the board over the page's items, holding these strokes, drawing with this pen. */
    private void draw(List<ShapeResource> paths, int pen) {
        boardView.updateDrawFromPaths(paths);
        boardView.setPen(pen);
        boardView.setVisibility(View.VISIBLE);
        boardView.bringToFront();
    }

    private void editDrawing(BoardView drawing) {
        select(null);
        editing = drawing;
        drawing.setVisibility(View.GONE);
        // The board holds the strokes where the drawing shows: its move added to their points.
        List<ShapeResource> paths = JSON.parseArray(JSON.toJSONString(drawing.getPaths()), ShapeResource.class);
        for (ShapeResource shape : paths) {
            for (int i = 0; i < shape.points.size(); i++) {
                shape.points.set(i, shape.points.get(i) + (i % 2 == 0 ? drawing.getX() / drawing.getWidth() : drawing.getY() / drawing.getHeight()));
            }
        }
        draw(paths, 126);
        LiveEventBus.get("editCanvas").post(((SaveContent) drawing.getTag()).getId());
    }

    /** The board's strokes replace the drawing drawn on again, and become a new drawing item. */
    private void finishDrawing() {
        if (editing != null) {
            String id = ((SaveContent) editing.getTag()).getId();
            page.removeView(editing);
            items.remove(id);
            editing = null;
            LiveEventBus.get("del").post(id);
        }
        if (!boardView.getPaths().isEmpty()) {
            SaveContent drawing = new SaveContent();
            drawing.setId(UUID.randomUUID().toString().replace("-", ""));
            drawing.setType("canvas");
            drawing.setCurrentPage(currentPage);
            drawing.setBoardPath(JSON.toJSONString(boardView.getPaths()));
            drawing.setAspectRatio((float) page.getHeight() / page.getWidth());
            LiveEventBus.get("addBrushPicture").post(drawing);
            show(drawing);
        }
        stopDrawing();
    }

    private void stopDrawing() {
        if (editing != null) {
            editing.setVisibility(View.VISIBLE);
            editing = null;
        }
        boardView.setPen(0);
        boardView.setVisibility(View.GONE);
        boardView.updateDrawFromPaths(new ArrayList<>());
    }

    private void select(View view) {
        if (selected != null) {
            selected.setBackground(null);
        }
        selected = view;
        if (view != null) {
            view.setBackgroundResource(R.drawable.bg_item_selected);
        }
        tools.setVisibility(view == null ? View.GONE : View.VISIBLE);
    }

    private void copySelected() {
        SaveContent twin = copy((SaveContent) selected.getTag(), SaveContent.class);
        twin.setId(UUID.randomUUID().toString().replace("-", ""));
        twin.setX(twin.getX() + 0.05f);
        twin.setY(twin.getY() + 0.05f);
        LiveEventBus.get("copy").post(twin);
        show(twin);
        View view = items.get(twin.getId());
        select(view);
        page.post(() -> report(view));
    }

    private void deleteSelected() {
        SaveContent item = (SaveContent) selected.getTag();
        page.removeView(selected);
        items.remove(item.getId());
        select(null);
        LiveEventBus.get("del").post(item.getId());
    }

    private void edit(SaveContent item) {
        new XPopup.Builder(getContext()).autoOpenSoftInput(true).asCustom(new EditTextDialog(getContext(), getActivity(),
                item.getContent(), currentPage, (int) number(item.getFontSize(), 14), Integer.parseInt(item.getColor()), item.getId(),
                item.getFont(), Boolean.TRUE.equals(item.getBold()), item.getLetterSpacingNum(), item.getLineSpacingMultiplierNum(),
                String.valueOf(item.getGravity()), item.getScale())).show();
    }

    private static <T extends SaveContent> T copy(SaveContent item, Class<T> type) {
        return JSON.parseObject(JSON.toJSONString(item), type);
    }

    /**
     * One finger moves the item, two scale and turn it (a drawing only moves, taken by its
     * strokes); a tap on the chosen text edits it, on the chosen drawing draws on it again. The
     * touches are taken in the page's coordinates (the item's own turn and scale undone).
     */
    private class ItemTouch implements View.OnTouchListener {
        private float downX;
        private float downY;
        private float startX;
        private float startY;
        private float startDistance;
        private float startAngle;
        private float startScale;
        private float startRotation;
        private boolean wasSelected;
        private boolean moved;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && view instanceof BoardView && !((BoardView) view).touches(event.getX(), event.getY())) {
                return false;
            }
            MotionEvent e = MotionEvent.obtain(event);
            e.transform(view.getMatrix());
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    wasSelected = view == selected;
                    moved = false;
                    select(view);
                    grab(view, e, 0);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startDistance = distance(e);
                    startAngle = angle(e);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    grab(view, e, e.getActionIndex() == 0 ? 1 : 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (e.getPointerCount() > 1 && !(view instanceof BoardView)) {
                        float scale = startScale * distance(e) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        view.setRotation(startRotation + angle(e) - startAngle);
                        moved = true;
                    } else if (moved || Math.hypot(e.getX() - downX, e.getY() - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        view.setX(startX + e.getX() - downX);
                        view.setY(startY + e.getY() - downY);
                        moved = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (moved) {
                        report(view);
                    } else if (wasSelected && view instanceof TextView) {
                        edit((SaveContent) view.getTag());
                    } else if (wasSelected && view instanceof BoardView) {
                        editDrawing((BoardView) view);
                    }
                    break;
                default:
                    break;
            }
            e.recycle();
            return true;
        }

        /** Moves continue from where the finger that stays down (pointer index) is now. */
        private void grab(View view, MotionEvent e, int pointer) {
            downX = e.getX(pointer);
            downY = e.getY(pointer);
            startX = view.getX();
            startY = view.getY();
        }

        private float distance(MotionEvent e) {
            return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
        }

        private float angle(MotionEvent e) {
            return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
        }
    }
}
