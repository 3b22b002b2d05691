/*
 * Bottom popup for writing a new text entry of a page, or editing an existing one. It has tabs for
 * the keyboard, a font grid, a color grid and a style panel (size, letter spacing, line spacing
 * multiplier, alignment, bold). The constructor takes the entry's stored values, and a non-null
 * content means an existing entry whose values initData applies to the EditText. onCreate must run
 * initView, initData and initListener in that order, because initData builds the adapters that
 * initListener attaches to. Edits live in fields (defSize, color, stylePath, isBold, the spacing
 * strings) and in the EditText itself. The save button copies them into a SaveContent, posts it on
 * the event bus and closes.
 */
package com.qw.ddnote.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.qw.ddnote.R;
import com.qw.ddnote.activity.VipActivity;
import com.qw.ddnote.adapter.ColorAdapter;
import com.qw.ddnote.adapter.SelectFontAdapter;
import com.qw.ddnote.model.SaveContent;
import com.qw.ddnote.utils.SPUtils;
import com.qw.ddnote.widget.PictureSelectorDialog;
import com.qw.ddnote.widget.SubtitlesEditView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EditTextDialog extends BottomPopupView implements View.OnClickListener {

    private Activity activity;
    private TextView lineSpacingMultiplier;
    /**
     * Size shown in sizeTv and written on save. It is 14 for a new entry and replaced by fontSize
     * when editing, and the minus button keeps it at 1 or more.
     */
    private int defSize = 14;
    private EditText editText;
    private RecyclerView fontRecycleView;
    private RecyclerView colorRecycleView;
    private ColorAdapter colorAdapter;
    private SelectFontAdapter adapter;
    private ImageView showjianpan;
    private ImageView showFont;
    private ImageView showhuaban;
    private ImageView style;
    private LinearLayout bottomWapper;
    private ImageView shaoSize;
    /**
     * Color written on save: opaque dark gray by default, replaced by tvColor when editing and by
     * any color-grid pick.
     */
    private int color = 0xff333333;
    private TextView sizeTv;
    private ImageView addSize;
    private LinearLayout styleWapper;

    private TextView letterSpacing;
    /**
     * Letter spacing and line spacing multiplier are kept as decimal strings, stepped by 0.1
     * through add and subtract. They are parsed with Float.valueOf whenever applied, so a
     * non-numeric string would throw NumberFormatException there.
     */
    private String letterSpacingNum;
    private String lineSpacingMultiplierNum;
    /**
     * Passed unchanged into SaveContent when an existing entry is saved.
     */
    private String scale;

    private ImageView lineSpacingMultiplierA;
    private ImageView lineSpacingMultiplierM;

    private ImageView letterSpacingM;
    private ImageView letterSpacingA;

    private ImageView left;
    private ImageView center;
    private ImageView right;

    private ImageView bold;
    private Boolean isBold = false;
    /**
     * Incoming alignment as a decimal Gravity int in string form; null or "-100" leaves the
     * EditText's default gravity.
     */
    private String gravity;
    private PictureSelectorDialog mSelectPictureDialog;
    private int fontSize = 14;
    private SubtitlesEditView subtitlesEditView;
    private String content = "";
    /**
     * Stored color of the entry being edited, read only in initData when content is non-null.
     */
    private int tvColor = 0x333333;
    private String fontStyle;
    private int currentPage;
    private String id;
    private int isEdit = 0;
    private ImageView ioClear;
    private ImageView collage;
    private ImageView dSave;

    /**
     * content is null for a new entry, and any non-null value, even an empty string, opens the
     * dialog in edit mode. Null spacing values fall back to "0" and "1", so the later
     * Float.valueOf calls always get a string.
     */
    public EditTextDialog(Context context, Activity activity, String content, int currentPage, int fontSize, int tvColor, String id, String fontStyle, Boolean isBold, String letterSpacingNum, String lineSpacingMultiplierNum, String gravity, String scale) {
        super(context);
        this.content = content;
        this.currentPage = currentPage;
        this.fontSize = fontSize;
        this.tvColor = tvColor;
        this.id = id;
        this.fontStyle = fontStyle;
        this.isBold = isBold;
        this.letterSpacingNum = letterSpacingNum;
        this.lineSpacingMultiplierNum = lineSpacingMultiplierNum;
        this.gravity = gravity;
        this.activity = activity;
        this.scale = scale;

        // isEdit is 1 only when an existing entry is being edited.
        if (content != null) {
            isEdit = 1;
            // The stylePath field initializer runs right after super(context), before this body,
            // so this assignment is the value initData and the save step see.
            stylePath = fontStyle;
        }
        if (letterSpacingNum == null) {
            this.letterSpacingNum = "0";
        }
        if (lineSpacingMultiplierNum == null) {
            this.lineSpacingMultiplierNum = "1";
        }
    }

    public void editTextView(SubtitlesEditView subtitlesEditView) {
        this.subtitlesEditView = subtitlesEditView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_ed;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // initView must come first because the other two use its views. initData must precede
        // initListener because initColorList creates colorAdapter, which initListener then
        // registers a click listener on. In any other order those calls would hit null.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        editText = findViewById(R.id.ed);
        fontRecycleView = findViewById(R.id.fontRecycleView);
        colorRecycleView = findViewById(R.id.colorRecycleView);
        showjianpan = findViewById(R.id.showjianpan);
        showFont = findViewById(R.id.showFont);
        showhuaban = findViewById(R.id.showhuaban);
        style = findViewById(R.id.style);
        shaoSize = findViewById(R.id.shaoSize);
        addSize = findViewById(R.id.addSize);
        sizeTv = findViewById(R.id.sizeTv);
        styleWapper = findViewById(R.id.styleWapper);
        letterSpacingM = findViewById(R.id.letterSpacingM);
        letterSpacingA = findViewById(R.id.letterSpacingA);
        letterSpacing = findViewById(R.id.letterSpacing);
        lineSpacingMultiplierA = findViewById(R.id.lineSpacingMultiplierA);
        lineSpacingMultiplierM = findViewById(R.id.lineSpacingMultiplierM);
        lineSpacingMultiplier = findViewById(R.id.lineSpacingMultiplier);
        left = findViewById(R.id.left);
        center = findViewById(R.id.center);
        right = findViewById(R.id.right);
        bold = findViewById(R.id.bold);
        bottomWapper = findViewById(R.id.bottom_wapper);
        ioClear = findViewById(R.id.ioClear);
        dSave = findViewById(R.id.dSave);

    }

    private void initData() {
        // The clear button is offered only when there is text; afterTextChanged keeps it in step
        // later.
        if (content != null && !content.equals("")) {
            ioClear.setVisibility(View.VISIBLE);
        } else {
            ioClear.setVisibility(View.GONE);
        }

        editText.setVisibility(View.VISIBLE);
        // The dialog opens with the EditText focused and the keyboard up.
        showKeyboard(editText);
        // Stored styling is applied only in edit mode; a new entry keeps the layout defaults and
        // defSize 14.
        if (content != null) {
            editText.setText(content);
            editText.setTextSize(fontSize);
            editText.setTextColor(tvColor);
            sizeTv.setText(fontSize + "");
            // defSize and color take the stored values so that saving without changes writes them
            // back.
            defSize = fontSize;
            color = tvColor;
            if (stylePath != null && !"".equals(stylePath)) {
                // createFromAsset throws when the asset is missing, and the catch lets the dialog
                // open with the default typeface instead.
                try {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + stylePath + ".ttf");
                    editText.setTypeface(typeface);
                } catch (Exception e) {

                }
            }
            // A bold entry opens bold, as the bold toggle shows it.
            if (isBold) {
                bold.setBackgroundResource(R.mipmap.dd43);
                editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            if (letterSpacingNum != null) {
                editText.setLetterSpacing(Float.valueOf(letterSpacingNum));
            }
            if (lineSpacingMultiplierNum != null) {
                // Keeps the current extra spacing and only sets the multiplier.
                editText.setLineSpacing(editText.getLineSpacingExtra(), Float.valueOf(lineSpacingMultiplierNum));

            }
            // Integer.valueOf parses the decimal gravity int, for example "17" for Gravity.CENTER.
            if (gravity != null && !gravity.equals("-100")) {
                editText.setGravity(Integer.valueOf(gravity));
            }

        }
        // Font names are shown in four columns.
        fontRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Sixteen names whose order must match the font1 to font16 asset files, since the click
        // handler maps each position to a file number.
        List<String> lists = new ArrayList<>();

        lists.add("泡泡体");
        lists.add("沐瑶手写");
        lists.add("千图小兔");
        lists.add("快乐手绘");
        lists.add("清松手写");
        lists.add("正手体");
        lists.add("硬笔楷书");
        lists.add("康康体");
        lists.add("小可奶酪");
        lists.add("法棍体");
        lists.add("云峰体");
        lists.add("方正楷体");
        lists.add("萌神体");
        lists.add("胡图体");
        lists.add("快乐体");
        lists.add("黄油体");

        adapter = new SelectFontAdapter(R.layout.item_select_ziti, lists);
        fontRecycleView.setAdapter(adapter);


        initColorList();
    }

    private void initListener() {
        dSave.setOnClickListener(this);
        showjianpan.setOnClickListener(this);
        showFont.setOnClickListener(this);
        showhuaban.setOnClickListener(this);
        shaoSize.setOnClickListener(this);
        addSize.setOnClickListener(this);
        style.setOnClickListener(this);
        left.setOnClickListener(this);
        center.setOnClickListener(this);
        right.setOnClickListener(this);
        bold.setOnClickListener(this);
        ioClear.setOnClickListener(this);
        letterSpacingM.setOnClickListener(this);
        letterSpacingA.setOnClickListener(this);
        lineSpacingMultiplierA.setOnClickListener(this);
        lineSpacingMultiplierM.setOnClickListener(this);
        // Tapping this view closes the dialog without posting anything.
        findViewById(R.id.colo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        colorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // colorList is the same list object the adapter displays, because getColorList
                // refills it in place, so position indexes the tapped swatch. For example,
                // position 0 is "#FFFFFF", which parses to 0xFFFFFFFF, is -1 as an int, and is
                // saved as "-1".
                color = Color.parseColor(colorList.get(position));
                editText.setTextColor(color);
                // Redraws the grid after the pick.
                adapter.notifyDataSetChanged();
            }
        });

        // Font grid clicks set stylePath and the EditText typeface, and stylePath is what save
        // writes out.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first four fonts are available without VIP
                int isVip = (int) SPUtils.get(getContext(), "isVip", 0);
                if (isVip == 0 && position > 3) {
                    Intent intent = new Intent(getContext(), VipActivity.class);
                    getContext().startActivity(intent);
                    // Returning here leaves stylePath and the current typeface untouched.
                    return;

                }

                // Font assets are named font1.ttf, font2.ttf, ... in list order
                stylePath = "font" + (position + 1);

                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + stylePath + ".ttf");
                editText.setTypeface(typeface);


            }
        });
        // Focusing the EditText, for example by tapping it, returns to the keyboard view: both
        // grids hide and the keyboard opens. Losing focus, which the panel tabs cause through
        // clearFocus, hides the keyboard.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showjianpan.setBackgroundResource(R.mipmap.dd24);
                    showFont.setBackgroundResource(R.mipmap.ico_uziti);
                    showhuaban.setBackgroundResource(R.mipmap.ico_unhuaban);
                    style.setBackgroundResource(R.mipmap.ico_tv_style);
                    editText.requestFocus();
                    fontRecycleView.setVisibility(View.GONE);
                    colorRecycleView.setVisibility(View.GONE);
                    showKeyboard(editText);
                } else {
                    hideIputKeyboard();
                }

            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clear button's setText(""), so the clear icon
                // tracks whether any text exists.
                String text = s.toString();
                if (text != null && !text.equals("")) {
                    ioClear.setVisibility(View.VISIBLE);
                } else {
                    ioClear.setVisibility(View.GONE);
                }

            }
        });


    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    public void onClick(View v) {
        // Each tab button sets all four tab icons so one shows as selected. Each also shows at
        // most one of the font grid, color grid and style panel; the keyboard tab shows none.
        if (v == showjianpan) {
            editText.setVisibility(View.VISIBLE);
            showjianpan.setBackgroundResource(R.mipmap.dd24);
            showFont.setBackgroundResource(R.mipmap.dd25);
            showhuaban.setBackgroundResource(R.mipmap.dd26);
            style.setBackgroundResource(R.mipmap.dd27);
            editText.requestFocus();
            fontRecycleView.setVisibility(View.GONE);
            colorRecycleView.setVisibility(View.GONE);
            styleWapper.setVisibility(View.GONE);
            showKeyboard(editText);

        } else if (v == showFont) {
            hideIputKeyboard();
            showjianpan.setBackgroundResource(R.mipmap.dd32);
            showFont.setBackgroundResource(R.mipmap.dd29);
            showhuaban.setBackgroundResource(R.mipmap.dd26);
            style.setBackgroundResource(R.mipmap.dd27);
            hideIputKeyboard();
            fontRecycleView.setVisibility(View.VISIBLE);
            colorRecycleView.setVisibility(View.GONE);
            styleWapper.setVisibility(View.GONE);
            editText.clearFocus();
        } else if (v == showhuaban) {
            hideIputKeyboard();
            showjianpan.setBackgroundResource(R.mipmap.dd32);
            showFont.setBackgroundResource(R.mipmap.dd25);
            showhuaban.setBackgroundResource(R.mipmap.dd30);
            style.setBackgroundResource(R.mipmap.dd27);
            hideIputKeyboard();
            fontRecycleView.setVisibility(View.GONE);
            colorRecycleView.setVisibility(View.VISIBLE);
            // Refills colorList in place and hands the same list back to the adapter, which
            // redraws the grid.
            colorAdapter.setNewInstance(getColorList());
            styleWapper.setVisibility(View.GONE);
            editText.clearFocus();
        } else if (v == style) {
            hideIputKeyboard();
            showjianpan.setBackgroundResource(R.mipmap.dd32);
            showFont.setBackgroundResource(R.mipmap.dd25);
            showhuaban.setBackgroundResource(R.mipmap.dd26);
            style.setBackgroundResource(R.mipmap.dd31);
            hideIputKeyboard();
            fontRecycleView.setVisibility(View.GONE);
            colorRecycleView.setVisibility(View.GONE);
            styleWapper.setVisibility(View.VISIBLE);
            editText.clearFocus();


        } else if (v == shaoSize) {
            // Lower bound of 1; the plus button has no upper bound. setTextSize with a plain
            // number uses scaled pixels.
            if (defSize == 1) {
                Toast.makeText(getContext(), "不能再小拉~", Toast.LENGTH_SHORT).show();
                return;
            }
            defSize--;
            sizeTv.setText(defSize + "");
            editText.setTextSize(defSize);
        } else if (v == addSize) {
            defSize++;
            sizeTv.setText(defSize + "");
            editText.setTextSize(defSize);
        } else if (v == dSave) {
            // An empty entry is refused and the dialog stays open.
            if (editText.getText().toString().equals("")) {
                Toast.makeText(getContext(), "请填写日记内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // Edit mode posts on "refreshEdit" with the entry's own id and scale so subscribers
            // can match it. A new entry posts on "addEdit" with a fresh id and scale "1". Both
            // write rotate "0".
            if (content != null) {
                SaveContent saveContent = new SaveContent();
                saveContent.setScale("1");
                saveContent.setRotate("0");
                // stylePath is "" when no font was ever chosen for a new entry, and the stored
                // font name when editing.
                saveContent.setFont(stylePath);
                saveContent.setContent(editText.getText().toString());
                saveContent.setColor(color + "");
                // This second setScale call wins, so an edited entry keeps its incoming scale.
                saveContent.setScale(scale);
                saveContent.setId(id);
                saveContent.setFontSize(defSize + "");
                saveContent.setCurrentPage(currentPage);
                saveContent.setLetterSpacingNum(letterSpacingNum);
                saveContent.setLineSpacingMultiplierNum(lineSpacingMultiplierNum);
                // Gravity is read back from the EditText, so the alignment currently showing,
                // stored or chosen here, is what gets saved.
                saveContent.setGravity(editText.getGravity());
                saveContent.setBold(isBold);
                LiveEventBus
                        .get("refreshEdit")
                        .post(saveContent);

            } else {
                SaveContent saveContent = new SaveContent();
                saveContent.setScale("1");
                saveContent.setRotate("0");
                saveContent.setFont(stylePath);
                saveContent.setContent(editText.getText().toString());
                saveContent.setColor(color + "");
                // A fresh 32-character hex id for the new entry.
                saveContent.setId(randomUUID());
                saveContent.setFontSize(defSize + "");
                saveContent.setCurrentPage(currentPage);
                saveContent.setLetterSpacingNum(letterSpacingNum);
                saveContent.setLineSpacingMultiplierNum(lineSpacingMultiplierNum);
                saveContent.setGravity(editText.getGravity());
                saveContent.setBold(isBold);
                LiveEventBus
                        .get("addEdit")
                        .post(saveContent);
            }
            dismiss();
        } else if (v == ioClear) {
            // Triggers afterTextChanged, which hides this clear button.
            editText.setText("");

        } else if (v == left) {
            // The alignment buttons only change the icons and the EditText gravity; save reads the
            // gravity back from the view.
            left.setBackgroundResource(R.mipmap.dd40);
            center.setBackgroundResource(R.mipmap.dd38);
            right.setBackgroundResource(R.mipmap.dd37);
            editText.setGravity(android.view.Gravity.LEFT);


        } else if (v == center) {
            left.setBackgroundResource(R.mipmap.dd36);
            center.setBackgroundResource(R.mipmap.dd39);
            right.setBackgroundResource(R.mipmap.dd37);
            editText.setGravity(android.view.Gravity.CENTER);


        } else if (v == right) {
            left.setBackgroundResource(R.mipmap.dd36);
            center.setBackgroundResource(R.mipmap.dd38);
            right.setBackgroundResource(R.mipmap.dd41);
            editText.setGravity(android.view.Gravity.RIGHT);


        } else if (v == bold) {
            // Applies the opposite of the current state first, then flips the flag that save
            // writes out.
            if (isBold) {
                bold.setBackgroundResource(R.mipmap.dd42);
                editText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                bold.setBackgroundResource(R.mipmap.dd43);
                editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            isBold = !isBold;
        } else if (v == letterSpacingM) {
            Float aFloat = Float.valueOf(letterSpacingNum);
            // Refuses only when the value is already at or below zero, so from a small positive
            // value one more 0.1 step is still taken. These toasts use activity as their context.
            if (aFloat <= 0) {
                Toast.makeText(activity, "字间距不能再小了", Toast.LENGTH_SHORT).show();
                return;
            }

            letterSpacingNum = subtract(letterSpacingNum);
            editText.setLetterSpacing(Float.valueOf(letterSpacingNum));
            letterSpacing.setText(letterSpacingNum + "");
        } else if (v == letterSpacingA) {
            // Letter spacing has no upper bound.
            letterSpacingNum = add(letterSpacingNum);
            editText.setLetterSpacing(Float.valueOf(letterSpacingNum));


            letterSpacing.setText(letterSpacingNum + "");

        } else if (v == lineSpacingMultiplierA) {
            // The line spacing multiplier has no upper bound.
            lineSpacingMultiplierNum = add(lineSpacingMultiplierNum);

            editText.setLineSpacing(editText.getLineSpacingExtra(), Float.valueOf(lineSpacingMultiplierNum));
            lineSpacingMultiplier.setText(lineSpacingMultiplierNum + "");

        } else if (v == lineSpacingMultiplierM) {
            Float aFloat = Float.valueOf(lineSpacingMultiplierNum);
            if (aFloat <= 0) {
                Toast.makeText(activity, "行间距不能再小了", Toast.LENGTH_SHORT).show();
                return;
            }
            lineSpacingMultiplierNum = subtract(lineSpacingMultiplierNum);
            editText.setLineSpacing(editText.getLineSpacingExtra(), Float.valueOf(lineSpacingMultiplierNum));
            lineSpacingMultiplier.setText(lineSpacingMultiplierNum + "");
        }

    }

    /**
     * Parses A, adds 0.1 through BigDecimal and returns the float's string form; for example "0"
     * gives "0.1", then "0.1" gives "0.2". The double constructor carries the binary error of both
     * doubles, and the float conversion rounds it off in these examples. A non-numeric A throws
     * NumberFormatException.
     */
    private String add(String A) {
        Double a = Double.valueOf(A);
        BigDecimal n = new BigDecimal(a);
        Double b = Double.valueOf("0.1");
        BigDecimal n1 = new BigDecimal(b);
        BigDecimal bigDecimal = n.add(n1);
        return bigDecimal.floatValue() + "";
    }

    /**
     * Mirror of add that subtracts 0.1; for example "1" gives "0.9".
     */
    private String subtract(String A) {
        Double a = Double.valueOf(A);
        BigDecimal n = new BigDecimal(a);
        Double b = Double.valueOf("0.1");
        BigDecimal n1 = new BigDecimal(b);
        BigDecimal bigDecimal = n.subtract(n1);
        return bigDecimal.floatValue() + "";
    }

    private void initColorList() {
        // Seven swatches per row.
        colorRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        colorAdapter = new ColorAdapter(R.layout.item_color, getColorList());
        colorRecycleView.setAdapter(colorAdapter);
    }

    List<String> colorList = new ArrayList<>();
    /**
     * Asset base name such as "font3" for the chosen font, or "" when none has been chosen.
     */
    private String stylePath = "";


    /**
     * Clears and refills the single colorList field rather than building a new list, so the
     * adapter and the color click handler keep sharing one list. It holds 40 entries in eight
     * groups of five shades.
     */
    private List<String> getColorList() {
        colorList.clear();
        colorList.add("#FFFFFF");
        colorList.add("#DDD5D5");
        colorList.add("#C0B6B6");
        colorList.add("#9B9191");
        colorList.add("#7B6267");

        colorList.add("#EAFCFF");
        colorList.add("#FBEC9F");
        colorList.add("#ECD257");
        colorList.add("#F2BB44");
        colorList.add("#E79A35");

        colorList.add("#F5EAE9");
        colorList.add("#F3DBD7");
        colorList.add("#E2A5A0");
        colorList.add("#D08278");
        colorList.add("#EB6A5A");

        colorList.add("#ECF0D5");
        colorList.add("#DCE2C0");
        colorList.add("#BBC970");
        colorList.add("#A6B560");
        colorList.add("#93A347");

        colorList.add("#CCE9ED");
        colorList.add("#A3D8DC");
        colorList.add("#7EC1CA");
        colorList.add("#67A3AB");
        colorList.add("#418793");

        colorList.add("#F1D9F9");
        colorList.add("#E2CEEA");
        colorList.add("#D9B0EC");
        colorList.add("#BD84EB");
        colorList.add("#965BC7");

        colorList.add("#F6D5E8");
        colorList.add("#E8C5DB");
        colorList.add("#DE9BBE");
        colorList.add("#E481B3");
        colorList.add("#AC426E");

        colorList.add("#D2E6F5");
        colorList.add("#9EC1EB");
        colorList.add("#7FB4E5");
        colorList.add("#6594CB");
        colorList.add("#4F96BD");

        return colorList;
    }

    /**
     * UUID text without its four hyphens, which leaves 32 hex characters.
     */
    private static String randomUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }


    /**
     * Focus is requested first because the input method shows only for the focused view. If the
     * service is unavailable, nothing happens.
     */
    protected static void showKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Uses the EditText's window token, so it needs initView to have run.
     */
    protected void hideIputKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
