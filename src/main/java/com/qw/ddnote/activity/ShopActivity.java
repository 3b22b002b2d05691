/*
 * Shows the market screen, where a user browses downloaded image assets in five tabs and sends a
 * chosen item back to the editing screen. getData fetches the whole catalogue as one ImageD into
 * imageModel. The tab buttons (onClick) and the header strip (shopHeadAdapter) both index into
 * that model: mainIndex picks the category, and index picks the group inside it. Each grid adapter
 * reads items from that group. A picked item either opens VipActivity or is posted on a
 * LiveEventBus channel, after which the screen finishes. Package items can instead be unlocked by
 * watching a reward video, which ends in a POST to the unlock endpoint.
 */
package com.qw.ddnote.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qw.ddnote.R;
import com.qw.ddnote.adapter.HotgAdapter;
import com.qw.ddnote.adapter.PackageAdapter;
import com.qw.ddnote.adapter.PaperAdapter;
import com.qw.ddnote.adapter.ShopHeadAdapter;
import com.qw.ddnote.adapter.TiezhiAdapter;
import com.qw.ddnote.dialog.GetAdDialog;
import com.qw.ddnote.model.ImageD;
import com.qw.ddnote.model.ImageData;
import com.qw.ddnote.model.ImageModel;
import com.qw.ddnote.model.ItemData;
import com.qw.ddnote.model.RFT;
import com.qw.ddnote.model.SaveContent;
import com.qw.ddnote.netdata.BaseData;
import com.qw.ddnote.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * Implements both the reward-video and the interstitial listener interfaces, so callbacks from
 * both ad objects arrive on this activity; the two sets are told apart only by method name, for
 * example onADClose versus onADClosed.
 */
public class ShopActivity extends BaseActivityt implements View.OnClickListener, UnifiedInterstitialADListener,
		CompoundButton.OnCheckedChangeListener, RewardVideoADListener {
	/**
	 * Five tab buttons; onClick maps j1 through j5 to mainIndex 0 through 4.
	 */
	private LinearLayout j1, j2, j3, j4, j5;
	/**
	 * Underline markers under the tabs; each tab branch makes its own marker VISIBLE and sets the
	 * other four to GONE.
	 */
	private ImageView line1, line2, line3, line4, line5;
	private RecyclerView recyclerView, shopHeadRecycleView;
	private ShopHeadAdapter shopHeadAdapter;
	private TiezhiAdapter tiezhiAdapter;
	private PaperAdapter paperAdapter;
	/**
	 * Catalogue from the last successful getData; it starts as an empty ImageD, so its list
	 * getters may return null until the first response, which is why each tab branch checks for
	 * null.
	 */
	private ImageD imageModel = new ImageD();
	/**
	 * Current tab: 0 pictuer, 1 page, 2 package_pic, 3 page (header only), 4 hot.
	 */
	private int mainIndex = 0;
	/**
	 * Position of the selected header group within the current tab's list; item listeners and the
	 * unlock callbacks use it to find the group, so it must match what the grid shows.
	 */
	private int index = 0;
	private String token;
	private HotgAdapter hotAdapter;
	private View view;
	private PackageAdapter tiezhiPackage;
	/**
	 * Id of the package item waiting for a reward video; it stays empty until PackageAdapter's
	 * GetAd callback sets it.
	 */
	private String unLockId = "";
	/**
	 * 声明广告Adpater实例
	 */
	private UnifiedInterstitialAD iad;
	/**
	 * Reward video used to unlock package items; initAd creates and loads it, and onADClose loads
	 * it again after each viewing.
	 */
	private RewardVideoAD rewardVideoAD;

	@Override
	public int getContentViewID() {
		return R.layout.a_shop;
	}

	@Override
	public void initView() {
		// Applies the immersion status-bar styling before the views are looked up.
		ImmersionBar.with(this)
				.init();
		setTitle("集市");
		j1 = findViewById(R.id.j1);
		j2 = findViewById(R.id.j2);
		j3 = findViewById(R.id.j3);
		j4 = findViewById(R.id.j4);
		j5 = findViewById(R.id.j5);

		line1 = findViewById(R.id.line1);
		line2 = findViewById(R.id.line2);
		line3 = findViewById(R.id.line3);
		line4 = findViewById(R.id.line4);
		line5 = findViewById(R.id.line5);

		shopHeadRecycleView = findViewById(R.id.sh);
		recyclerView = findViewById(R.id.rv);

		// Created with a null list; rows are supplied later through setNewInstance by getData, a
		// tab click or a header click.
		shopHeadAdapter = new ShopHeadAdapter(R.layout.item_shop_head, null);

	}

	@Override
	public void initData() {
		initAd();
		// The bearer token for both HTTP calls is read once here; if no token is stored, the
		// literal default "def" is sent.
		token = (String)SPUtils.get(this, "token", "def");
		// The header strip scrolls horizontally, one group per cell.
		LinearLayoutManager headManager = new LinearLayoutManager(this);
		headManager.setOrientation(RecyclerView.HORIZONTAL);
		shopHeadRecycleView.setLayoutManager(headManager);
		shopHeadRecycleView.setAdapter(shopHeadAdapter);

		// Four columns for the sticker tab, which is the tab shown at start.
		GridLayoutManager manager = new GridLayoutManager(this, 4);
		recyclerView.setLayoutManager(manager);
		tiezhiAdapter = new TiezhiAdapter(R.layout.item_tiezhi_pager, null);
		recyclerView.setAdapter(tiezhiAdapter);

		// Built now but attached to the RecyclerView only when the page tab (j2) is chosen.
		paperAdapter = new PaperAdapter(R.layout.item_paper, null, false);

		// Package cells call get(id) when an item needs unlocking; the id is kept in unLockId so
		// that the reward callbacks know which item to mark as owned.
		tiezhiPackage = new PackageAdapter(R.layout.item_tiezhi_package, null, new PackageAdapter.GetAd() {
			@Override
			public void get(String id) {
				unLockId = id;
				new XPopup.Builder(ShopActivity.this)
						.autoOpenSoftInput(true)
						.asCustom(new GetAdDialog(ShopActivity.this, new GetAdDialog.OnSeeAd() {
							@Override
							public void seeAd(String id) {
								// Watching the ad starts ShowAd, which shows the reward video only
								// if one is loaded, valid and not yet shown.
								ShowAd();
							}
						}))
						.show();
			}
		});

		// The interstitial is created, configured and told to load before the first catalogue
		// request.
		iad = getIAD();
		setVideoOption();
		iad.loadAD();
		getData();
	}

	/**
	 * Builds a default VideoOption and passes 5 to the SDK as the maximum video duration; iad must
	 * already exist because both calls dereference it.
	 */
	private void setVideoOption() {
		VideoOption videoOption = new VideoOption.Builder()
                .build();
		iad.setVideoOption(videoOption);
		iad.setMaxVideoDuration(5);
	}

	/**
	 * Returns the cached interstitial when one exists for the same position id; otherwise it
	 * closes and destroys any old instance and builds a new one. On the first call iad is null, so
	 * the reuse test fails, posId is stored and a fresh ad is created with this activity as its
	 * listener.
	 */
	private UnifiedInterstitialAD getIAD() {
		String posId = getPosID();
		if (this.iad != null && this.posId .equals(posId)) {
			return this.iad;
		}
		this.posId = posId;
		if (this.iad != null) {
			this.iad.close();
			this.iad.destroy();
			this.iad = null;
		}
		if (this.iad == null) {
			this.iad = new UnifiedInterstitialAD(this, posId, this);
			// The media listener only logs each video event and changes no state.
			this.iad.setMediaListener(new UnifiedInterstitialMediaListener() {
				public void onVideoInit() {
				 	Log.e("", "");}
				public void onVideoLoading() { Log.e("", "");}
				public void onVideoReady(long duration) {	Log.e("", "");}
				public void onVideoStart() { Log.e("", "");}
				public void onVideoPause() {Log.e("", "");}
				public void onVideoComplete() {Log.e("", "");}
				public void onVideoError(AdError error) {Log.e("", "");}
				public void onVideoPageOpen() { Log.e("", "");}
				public void onVideoPageClose() { Log.e("", "");}
			});
		}
		return this.iad;
	}

	/**
	 * Position id used by getIAD to decide whether the cached interstitial can be reused; getPosID
	 * returns the same value.
	 */
	private String posId = "YOUR_INTERSTITIAL_POS_ID";
	/**
	 * Wires the tab, back and grid listeners; it needs tiezhiAdapter and paperAdapter to be
	 * created first, since initData builds them and this method dereferences them.
	 */
	@Override
	public void initListener() {
		j1.setOnClickListener(this);
		j2.setOnClickListener(this);
		j3.setOnClickListener(this);
		j4.setOnClickListener(this);
		j5.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// The listener is set on the adapter created in initData; onClick(j1) and getData replace
		// that adapter and register an equivalent listener again, because a new instance starts
		// without one.
		tiezhiAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Stored 0 means not VIP; only then are items with is_vip == 1 redirected to
				// VipActivity.
				int isVip = (int)SPUtils.get(ShopActivity.this, "isVip", 0);
				if (isVip == 0 && imageModel.getPictuer().get(index).getItems().get(position).getIs_vip() == 1) {
					Intent intent = new Intent(ShopActivity.this, VipActivity.class);
					startActivity(intent);
				}
				else {
					try {
						SaveContent saveContent = new SaveContent();
						// A random UUID with its dashes removed gives a 32-character id (36
						// characters minus 4 dashes) for the new collage element.
						saveContent.setId(UUID.randomUUID()
								.toString()
								.replace("-", ""));
						saveContent.setContent(imageModel.getPictuer().get(index).getItems().get(position).getPath());
						saveContent.setSource_id(imageModel.getPictuer().get(index).getItems().get(position).getId());
						saveContent.setType("picture");
						// The receiver of "addCollageImage" gets the image path, its catalogue id
						// and the type "picture"; finish returns to that receiver's screen.
						LiveEventBus
								.get("addCollageImage").post(saveContent);
						finish();
					}catch (Exception e) {
						Log.e("", "");
					}
				}

			}
		});
		// Here isVip is read once and captured by the hot-item callback, while the other item
		// listeners read it again on every click.
		int isVip = (int)SPUtils.get(ShopActivity.this, "isVip", 0);
		// HotgAdapter reports a tapped item together with a ratio; the ratio travels on as setKg
		// so the receiver gets it with the image.
		hotAdapter = new HotgAdapter(R.layout.item_hot_pad, null, new HotgAdapter.OnGetKG() {
			@Override
			public void kg(float ratio, ItemData ratioM) {
				if (isVip == 0 && ratioM.getIs_vip() ==1) {
					Intent intent = new Intent(ShopActivity.this, VipActivity.class);
					startActivity(intent);
				}
				else {
					try {
						SaveContent saveContent = new SaveContent();
						saveContent.setSource_id(ratioM.getId());
						saveContent.setContent(ratioM.getPath());
						saveContent.setId(UUID.randomUUID()
								.toString()
								.replace("-", ""));
						saveContent.setType("picture");
						saveContent.setKg(ratio);
						LiveEventBus
								.get("addCollageImage").post(saveContent);
						finish();
					}catch (Exception e) {
						Log.e("", "");
					}
				}

			}
		});

		// Page items are not copied: the RFT carries only the group index and item position, so
		// whoever handles "addBgImage" must resolve them against the same catalogue order.
		paperAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int isVip = (int)SPUtils.get(ShopActivity.this, "isVip", 0);

                if (isVip == 0 && imageModel.getPage().get(index).getItems().get(position).getIs_vip() == 1) {
                    Intent intent = new Intent(ShopActivity.this, VipActivity.class);
                    startActivity(intent);
                }
                else {
                    try {
                        RFT rft = new RFT();
                        rft.setIndex(index);
                        rft.setPosition(position);
                        LiveEventBus
                                .get("addBgImage").post(rft);
                        finish();
                    }catch (Exception e) {
                        Log.e("", "");
                    }
                }

			}
		});

		// A header tap makes that group current: it sets index, loads the group's items into the
		// adapter of the current tab, then rebuilds the header with only the tapped group flagged
		// (chick 1) and every other group set to 0. On tab 3 only the header is updated. Any
		// exception, such as an out-of-range position, is swallowed, so nothing changes.
		shopHeadAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				try {

					index = position;
					List<ImageData> imageData = new ArrayList<>();
					if (mainIndex == 0) {
						imageData = imageModel.getPictuer();
						tiezhiAdapter.setNewInstance(imageData.get(position).getItems());
					}else if (mainIndex == 1) {
						imageData = imageModel.getPage();
						paperAdapter.setNewInstance(imageData.get(position).getItems());
					}else if (mainIndex == 2) {
						imageData = imageModel.getPackage_pic();
						tiezhiPackage.setNewInstance(imageData.get(position).getItems());
					}else if (mainIndex == 3) {
						imageData = imageModel.getPage();
					}else if (mainIndex == 4) {
						imageData = imageModel.getHot();
						hotAdapter.setNewInstance(imageData.get(position).getItems());
					}

					for (int i = 0; i < imageData.size(); i++) {
						if (i == index) {
							imageData.get(i).setChick(1);
						}
						else {
							imageData.get(i).setChick(0);
						}
					}

					// setNewInstance is followed by notifyDataSetChanged so that the chick flags
					// changed in place are redrawn.
					shopHeadAdapter.setNewInstance(imageData);
					shopHeadAdapter.notifyDataSetChanged();
				}catch (Exception e) {

				}
			}
		});
	}

	/**
	 * Every return to this screen fetches the catalogue again; the mainIndex check in getData
	 * decides whether the visible grid is rebuilt.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getData();
	}
	/**
	 * Creates the reward video with this activity as its listener and starts loading; onADLoad
	 * later sets adLoaded.
	 */
	private void initAd() {
		String posId = "YOUR_REWARD_VIDEO_POS_ID";
		rewardVideoAD = new RewardVideoAD(this, posId, this);
		rewardVideoAD.loadAD();

	}

	/**
	 * Requests the catalogue with the bearer token; extend=1 is sent both in the URL and as a
	 * parameter. On code 0 it replaces imageModel, and only when the sticker tab is active it also
	 * resets the selection to group 0 and builds a new four-column sticker adapter. Network errors
	 * and parse failures are only logged, so the previous catalogue stays in place.
	 */
	private void getData() {
		OkHttpUtils.get()
				.url("https://api.example/index/cover-list?extend=1")
				.addHeader("AUTHORIZATION", "Bearer " + token )
				.addParams("extend", "1")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e("", "");
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							// fastjson parses the body into ImageModel, whose code and data fields
							// are read next; a malformed body throws and is caught below.
							JSONObject jsonObject = JSON.parseObject(response);
							ImageModel imageModel = JSON.toJavaObject(jsonObject, ImageModel.class);
							// Only code 0 is handled as success; any other code leaves the screen
							// as it was.
							if (imageModel.getCode() == 0) {
								ShopActivity.this.imageModel = imageModel.getData();
								// A refresh (onResume) on another tab leaves what it shows.
								if (mainIndex == 0) {
									// The refresh resets the group selection so that the header
									// and grid both show group 0.
									index = 0;
									for (int i = 0; i < ShopActivity.this.imageModel.getPictuer().size(); i++) {
										if (i == index) {
											ShopActivity.this.imageModel.getPictuer().get(i).setChick(1);
										} else {
											ShopActivity.this.imageModel.getPictuer().get(i).setChick(0);
										}
									}
									shopHeadAdapter.setNewInstance(ShopActivity.this.imageModel.getPictuer());

									// A new layout manager and adapter are built rather than
									// reusing the old ones, so the listener below is registered
									// again on the new adapter.
									GridLayoutManager manager = new GridLayoutManager(ShopActivity.this, 4);
									recyclerView.setLayoutManager(manager);
									tiezhiAdapter = new TiezhiAdapter(R.layout.item_tiezhi_pager, null);
									tiezhiAdapter.setNewInstance(ShopActivity.this.imageModel.getPictuer().get(0).getItems());
									tiezhiAdapter.setOnItemClickListener(new OnItemClickListener() {
										@Override
										public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
											int isVip = (int)SPUtils.get(ShopActivity.this, "isVip", 0);
											if (isVip == 0 && ShopActivity.this.imageModel.getPictuer().get(index).getItems().get(position).getIs_vip() == 1) {
												Intent intent = new Intent(ShopActivity.this, VipActivity.class);
												startActivity(intent);
											}
											else {
												try {
													SaveContent saveContent = new SaveContent();
													saveContent.setId(UUID.randomUUID()
															.toString()
															.replace("-", ""));
													saveContent.setContent(ShopActivity.this.imageModel.getPictuer().get(index).getItems().get(position).getPath());
													saveContent.setSource_id(ShopActivity.this.imageModel.getPictuer().get(index).getItems().get(position).getId());
													saveContent.setType("picture");
													LiveEventBus
															.get("addCollageImage").post(saveContent);
													finish();
												}catch (Exception e) {
													Log.e("", "");
												}
											}

										}
									});
									recyclerView.setAdapter(tiezhiAdapter);
								}

								for (int i = 0; i < ShopActivity.this.imageModel.getPackage_pic().size(); i++) {
									for (int z = 0; z < ShopActivity.this.imageModel.getPackage_pic().get(i).getItems().size(); z++) {
										ShopActivity.this.imageModel.getPackage_pic().get(i).getItems().get(z).setPath(ShopActivity.this.imageModel.getPackage_pic().get(i).getItems().get(z).getPath());
									}

								}

							}


						} catch (Exception e) {
							Log.e("", "");
						}
					}
				});
	}

	/**
	 * Switches tab: it sets mainIndex, resets index to 0, flags group 0 in the chosen category and
	 * shows its header, moves the underline, then attaches the matching adapter with the column
	 * count for that tab. If the category list is null, for example before any catalogue has
	 * arrived, the click returns right after mainIndex and index are set.
	 */
	@Override
	public void onClick(View v) {
		if (v == j1) {
			mainIndex = 0;
			index = 0;
			if (imageModel.getPictuer() == null) return;
			for (int i = 0; i < imageModel.getPictuer().size(); i++) {
				if (i == index) {
					imageModel.getPictuer().get(i).setChick(1);
				}
				else {
					imageModel.getPictuer().get(i).setChick(0);
				}
			}
			shopHeadAdapter.setNewInstance(imageModel.getPictuer());
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
			line5.setVisibility(View.GONE);
			// Rebuilds the sticker grid on a new adapter, as getData does, and registers the
			// collage listener again.
			GridLayoutManager manager = new GridLayoutManager(this, 4);
			recyclerView.setLayoutManager(manager);
			tiezhiAdapter = new TiezhiAdapter(R.layout.item_tiezhi_pager, null);
			tiezhiAdapter.setNewInstance(imageModel.getPictuer().get(0).getItems());
			tiezhiAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					int isVip = (int)SPUtils.get(ShopActivity.this, "isVip", 0);
					if (isVip == 0 && imageModel.getPictuer().get(index).getItems().get(position).getIs_vip() == 1) {
						Intent intent = new Intent(ShopActivity.this, VipActivity.class);
						startActivity(intent);
					}
					else {
						try {
							SaveContent saveContent = new SaveContent();
							saveContent.setId(UUID.randomUUID()
									.toString()
									.replace("-", ""));
							saveContent.setContent(imageModel.getPictuer().get(index).getItems().get(position).getPath());
							saveContent.setSource_id(imageModel.getPictuer().get(index).getItems().get(position).getId());
							saveContent.setType("picture");
							LiveEventBus
									.get("addCollageImage").post(saveContent);
							finish();
						}catch (Exception e) {
							Log.e("", "");
						}
					}

				}
			});
			recyclerView.setAdapter(tiezhiAdapter);


		}
		else if (v == j2) {
			mainIndex = 1;
			index = 0;
			if (imageModel.getPage() == null) return;
			for (int i = 0; i < imageModel.getPage().size(); i++) {
				if (i == index) {
					imageModel.getPage().get(i).setChick(1);
				}
				else {
					imageModel.getPage().get(i).setChick(0);
				}
			}
			shopHeadAdapter.setNewInstance(imageModel.getPage());
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
			line5.setVisibility(View.GONE);
			GridLayoutManager manager = new GridLayoutManager(this, 3);
			recyclerView.setLayoutManager(manager);
			recyclerView.setAdapter(paperAdapter);

			// Pages use three columns and start on the items of group 0.
			paperAdapter.setNewInstance(imageModel.getPage().get(0).getItems());
			recyclerView.setAdapter(paperAdapter);


		}

		else if (v == j3) {
			mainIndex = 2;
			index = 0;
			if (imageModel.getPackage_pic() == null) return;
			for (int i = 0; i < imageModel.getPackage_pic().size(); i++) {
				if (i == index) {
					imageModel.getPackage_pic().get(i).setChick(1);
				}
				else {
					imageModel.getPackage_pic().get(i).setChick(0);
				}
			}
			shopHeadAdapter.setNewInstance(imageModel.getPackage_pic());
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.VISIBLE);
			line4.setVisibility(View.GONE);
			line5.setVisibility(View.GONE);
			// Packages use three columns; this is the grid that the reward callbacks refresh after
			// an unlock.
			GridLayoutManager manager = new GridLayoutManager(this, 3);
			recyclerView.setLayoutManager(manager);
			recyclerView.setAdapter(tiezhiPackage);
			tiezhiPackage.setNewInstance(imageModel.getPackage_pic().get(0).getItems());
			tiezhiPackage.notifyDataSetChanged();

		}
		else if (v == j4) {
			// This tab reuses the page list for its header but leaves the grid's adapter and
			// layout as they were.
			mainIndex = 3;
			index = 0;
			if (imageModel.getPage() == null) return;
			for (int i = 0; i < imageModel.getPage().size(); i++) {
				if (i == index) {
					imageModel.getPage().get(i).setChick(1);
				}
				else {
					imageModel.getPage().get(i).setChick(0);
				}
			}
			shopHeadAdapter.setNewInstance(imageModel.getPage());
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.VISIBLE);
			line5.setVisibility(View.GONE);
		}
		else if (v == j5) {
			mainIndex = 4;
			index = 0;
			if (imageModel.getHot() == null) return;
			for (int i = 0; i < imageModel.getHot().size(); i++) {
				if (i == index) {
					imageModel.getHot().get(i).setChick(1);
				}
				else {
					imageModel.getHot().get(i).setChick(0);
				}
			}
			shopHeadAdapter.setNewInstance(imageModel.getHot());
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
			line5.setVisibility(View.VISIBLE);

			// Hot items use two columns.
			GridLayoutManager manager = new GridLayoutManager(this, 2);
			recyclerView.setLayoutManager(manager);
			recyclerView.setAdapter(hotAdapter);
			hotAdapter.setNewInstance(imageModel.getHot().get(0).getItems());
			hotAdapter.notifyDataSetChanged();

		}

	}



	/**
	 * Set by onADLoad; ShowAd refuses to show anything until it is true.
	 */
	private boolean adLoaded = false;
	/**
	 * Checks three states in order: loaded, not yet shown, still valid. Only when all hold does it
	 * show the reward video; each failing state shows its own long toast and nothing else.
	 */
	private void ShowAd() {
		if (adLoaded) {
			if (!rewardVideoAD.hasShown()) {
				//此条广告未展示过，可进行展示操作。
				if (rewardVideoAD.isValid()) {
					//判断广告是否有效
					rewardVideoAD.showAD();
				}
				else {
					Toast.makeText(ShopActivity.this, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
				}
			}
			else {
				Toast.makeText(ShopActivity.this, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(ShopActivity.this, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reward-video load callback; it enables ShowAd.
	 */
	@Override
	public void onADLoad() {
		Log.e("","");
		adLoaded = true;
	}

	@Override
	public void onVideoCached() {
		Log.e("","");
	}

	@Override
	public void onADShow() {
		Log.e("","");
	}

	@Override
	public void onADExpose() {
		Log.e("","");
	}

	/**
	 * The reward callback only logs; the unlock is driven by onVideoComplete and onADClosed
	 * instead.
	 */
	@Override
	public void onReward(Map<String, Object> map) {
		Log.e("","");
	}

	@Override
	public void onADClick() {
		Log.e("","");
	}

	/**
	 * After the reward video finishes, the package item whose id equals unLockId in group index is
	 * marked own = 1. The grid is then rebuilt with that group and the server is told through
	 * unlock. This assumes the package tab's group index is still the current one.
	 */
	@Override
	public void onVideoComplete() {
		Log.e("","");
		// Every item with a matching id is marked, so duplicate ids in one group would all be
		// unlocked.
		for (int i = 0; i < imageModel.getPackage_pic().get(index).getItems().size(); i++) {
			if (imageModel.getPackage_pic().get(index).getItems().get(i).getId().equals(unLockId)) {
				imageModel.getPackage_pic().get(index).getItems().get(i).setOwn(1);
			}
		}

		GridLayoutManager manager = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(tiezhiPackage);
		tiezhiPackage.setNewInstance(imageModel.getPackage_pic().get(index).getItems());
		tiezhiPackage.notifyDataSetChanged();
		unlock();
	}

	/**
	 * Starts loading the next reward video as soon as this one closes, so a later unlock can show
	 * a fresh ad.
	 */
	@Override
	public void onADClose() {
		rewardVideoAD.loadAD();
	}

	/**
	 * Posts the pending unLockId with cost "ad" and the bearer token; the response is parsed, but
	 * neither its code nor any failure changes the local state.
	 */
	private void unlock() {
		OkHttpUtils.post()
				.url("https://api.example/index/unlock")
				.addHeader("AUTHORIZATION", "Bearer " + token)
				.addParams("id", unLockId)
				.addParams("cost", "ad")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e("","");
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							JSONObject jsonObject = JSON.parseObject(response);
							BaseData baseData = JSON.toJavaObject(jsonObject, BaseData.class);
							baseData.getCode();
						}catch (Exception e) {
							Log.e("","");
						}

					}
				});
	}

	@Override
	public void onError(AdError error) {

	}

	/**
	 * Only the interstitial is destroyed here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (iad != null) {
			iad.destroy();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		Log.e("","");
	}

	@Override
	public void onADReceive() {
		Log.e("","");
	}

	@Override
	public void onNoAD(AdError error) {
		Log.e("","");
	}

	@Override
	public void onADOpened() {
		Log.e("","");
	}

	@Override
	public void onADExposure() {
		Log.e("","");
	}

	@Override
	public void onADClicked() {
		Log.e("","");
	}

	@Override
	public void onADLeftApplication() {
		Log.e("","");
	}

	/**
	 * Interstitial close callback: it repeats the own-flag update, the grid refresh and the unlock
	 * call of onVideoComplete for unLockId, then loads the interstitial again. An interstitial
	 * closing while unLockId is still empty matches only items whose id is empty.
	 */
	@Override
	public void onADClosed() {
		Log.e("","");
		Log.e("", "");
		for (int i = 0; i < imageModel.getPackage_pic().get(index).getItems().size(); i++) {
			if (imageModel.getPackage_pic().get(index).getItems().get(i).getId().equals(unLockId)) {
				imageModel.getPackage_pic().get(index).getItems().get(i).setOwn(1);
			}
		}

		GridLayoutManager manager = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(tiezhiPackage);
		tiezhiPackage.setNewInstance(imageModel.getPackage_pic().get(index).getItems());
		tiezhiPackage.notifyDataSetChanged();
		unlock();
		// The next interstitial is loaded right after the previous one closes.
		iad.loadAD();
	}

	@Override
	public void onRenderSuccess() {

	}

	@Override
	public void onRenderFail() {
		Log.e("","");
	}

	/**
	 * Shows the interstitial as a popup only when it exists and the SDK reports it valid;
	 * otherwise it shows a toast.
	 */
	private void showAsPopup() {
		if (iad != null && iad.isValid()) {
			iad.showAsPopupWindow();
		} else {
			Toast.makeText(ShopActivity.this, "请加载广告后再进行展示 ！ ", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Always returns the same position id, so getIAD's reuse check depends only on whether iad
	 * exists.
	 */
	private String getPosID() {
		return "YOUR_INTERSTITIAL_POS_ID";
	}
}
