/*
 * Main screen with five tabs: a ViewPager of five fragments and a bottom bar whose items stay in
 * step with the pager. It sets skipInit so the base class skips its default layout, then inflates
 * its own. It calls the base initViews for the title bar and its own for the pager. Bar clicks and
 * page swipes both go through selectTab, which uses currentIndex to restyle only the tabs that
 * change. onCreate also configures and starts the Umeng update check.
 */
package com.pellevel.qizhijijin.module.other.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.achievement.fragment.AchievementListNewNewFragment;
import com.pellevel.qizhijijin.module.donate.fragment.DonateSwitchFragment;
import com.pellevel.qizhijijin.module.news.fragment.NewsListNewFragment;
import com.pellevel.qizhijijin.module.personalcenter.fragment.PersonalCenterFragment;
import com.pellevel.qizhijijin.module.personalcenter.fragment.PersonalCenterPwdsetFragment;
import com.pellevel.qizhijijin.module.spread.fragment.SpreadListNewFragment;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

	private TabItem[] tabs;
	private ViewPager viewPager;

	/**
	 * Indexed like tabs and the pager's fragments. selectTab writes these over the title it first
	 * set from titleRes.
	 */
	private String[] titles = new String[] { "公益项目", "相关动态", "我要捐款", "完成项目", "个人中心" };
	/**
	 * -1 means no tab is selected yet, so the first selectTab has nothing to deselect.
	 */
	private int currentIndex = -1;

	/**
	 * Holds the views and icon and title resources of one bottom-bar entry. The constructor looks
	 * up views, so it must run after setContentView.
	 */
	private final class TabItem {
		private LinearLayout layout;
		private ImageView icon;
		private TextView label;
		private int selectedIcon;
		private int unselectedIcon;
		private int titleRes;

		public TabItem(int layoutId, int iconId, int labelId, int selectedIcon, int unselectedIcon, int titleRes) {
			layout = (LinearLayout) HomeActivity.this.findViewById(layoutId);
			icon = (ImageView) HomeActivity.this.findViewById(iconId);
			label = (TextView) HomeActivity.this.findViewById(labelId);
			this.selectedIcon = selectedIcon;
			this.unselectedIcon = unselectedIcon;
			this.titleRes = titleRes;
		}

		public void setSelected(boolean selected) {
			layout.setBackgroundResource(selected ? R.color.gray_home_bottom_bar_bg2 : R.color.white);
			icon.setBackgroundResource(selected ? selectedIcon : unselectedIcon);
			label.setTextColor(HomeActivity.this.getResources().getColor(
					selected ? R.color.green_home_title_bar_bg : R.color.gray_home_bottom_bar_text));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UpdateConfig.setDebug(true);

		//设置UmengUpdate。
		UmengUpdateAgent.setUpdateCheckConfig(true);
		UmengUpdateAgent.setUpdateAutoPopup(true);//自动更新提示
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		
		// Must come before super.onCreate, which reads the flag to decide whether to inflate the
		// default layout.
		setSkipInit(true);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		// Called explicitly because the override below replaces it. initFragment needs the
		// title-bar fields that only the base version fills in.
		super.initViews();
		initViews();
		// This override never calls the base initFragment, so no fragment from createFragment is
		// added to a container.
		initFragment();
	}

	@Override
	protected void initViews() {
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
	}
	
	@Override
	protected void initFragment() {
		rl_title_left_layout.setVisibility(View.GONE);
		rl_title_right_layout.setVisibility(View.GONE);
		
		findViewById(R.id.ll_news).setOnClickListener(this);
		findViewById(R.id.ll_spread).setOnClickListener(this);
		findViewById(R.id.ll_donate).setOnClickListener(this);
		findViewById(R.id.ll_achievement).setOnClickListener(this);
		findViewById(R.id.ll_person_center).setOnClickListener(this);

		// Tab order must match the fragments array in setupFragments and the indices in onClick.
		// For example, ll_donate is index 2 in both.
		tabs = new TabItem[5];
		tabs[0] = new TabItem(R.id.ll_news, R.id.iv_news, R.id.tv_news, R.drawable.icon_project01, R.drawable.icon_project02, R.string.qizhi_news);
		tabs[1] = new TabItem(R.id.ll_spread, R.id.iv_spread, R.id.tv_spread, R.drawable.icon_dynamic01,
				R.drawable.icon_dynamic02, R.string.qizhi_spread);
		tabs[2] = new TabItem(R.id.ll_donate, R.id.iv_donate, R.id.tv_donate, R.drawable.icon_donations01, R.drawable.icon_donations02, R.string.qizhi_donate);
		tabs[3] = new TabItem(R.id.ll_achievement, R.id.iv_achievement, R.id.tv_achievement, R.drawable.icon_achievement01,
				R.drawable.icon_achievement02, R.string.qizhi_achievement);
		tabs[4] = new TabItem(R.id.ll_person_center, R.id.iv_person_center, R.id.tv_person_center, R.drawable.icon_mine01,
				R.drawable.icon_mine02, R.string.qizhi_person_center);
		setupFragments();
	}

	private void setupFragments() {
		final FragmentManager fragmentManager = getSupportFragmentManager();
		final Fragment[] fragments = { new NewsListNewFragment(), new SpreadListNewFragment(),/* 项目 // 动态 */
		new DonateSwitchFragment(), new AchievementListNewNewFragment(),/* 捐赠 // 成就 */
		new PersonalCenterFragment(), /* 个人中心 */
		};
		// Setting the offscreen limit to the page count keeps all five fragments alive, so
		// switching tabs does not recreate them.
		viewPager.setOffscreenPageLimit(fragments.length);
		viewPager.setAdapter(new HomePagerAdapter(this, fragmentManager, fragments));
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));

		// currentIndex is still -1 here, so tab 0 is styled as selected, the title is set and the
		// pager moves to page 0.
		selectTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_news:
			selectTab(0);
			break;
		case R.id.ll_spread:
			selectTab(1);
			break;
		case R.id.ll_donate:
			selectTab(2);
			break;
		case R.id.ll_achievement:
			selectTab(3);
			break;
		case R.id.ll_person_center:
			selectTab(4);
			break;

		default:
			break;
		}
	}

	void selectTab(final int index) {
		// Selecting the tab that is already current does nothing. Clicks and swipes both end up
		// here, so this one method keeps the bar, the title and the pager in step.
		if (index != currentIndex) {
			if (currentIndex != -1) {
				tabs[currentIndex].setSelected(false);
			}
			tabs[index].setSelected(true);
			setTitleBarTitleText(tabs[index].titleRes);
			viewPager.setCurrentItem(index, false);
			currentIndex = index;
			
			// This replaces the text set from titleRes a few lines above, so the titles array
			// decides what the title bar shows.
			tv_title_text.setText(titles[index]);
		}
	}

	@Override
	public void onBackPressed() {
		// On any tab but the first, back scrolls to page 0, and the page listener then updates the
		// bar. Only on tab 0 does back leave the screen.
		if (currentIndex != 0) {
			viewPager.setCurrentItem(0);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected Fragment createFragment() {
		// Never called here, because initFragment is overridden without calling the base version.
		return null;
	}
	
	@Override
	protected void onResume() {
		System.out.println("onResume~~~~~");
		System.out.println("PersonalCenterPwdsetFragment.IS_PASSWORD_SET_SUCCESS---"+PersonalCenterPwdsetFragment.IS_PASSWORD_SET_SUCCESS);
		// A true static flag on PersonalCenterPwdsetFragment sends the user to the first tab once.
		// The flag is then cleared, so later resumes stay on the current tab.
		if (PersonalCenterPwdsetFragment.IS_PASSWORD_SET_SUCCESS) {
			selectTab(0);
			PersonalCenterPwdsetFragment.IS_PASSWORD_SET_SUCCESS = false;
		}
		System.out.println("PersonalCenterPwdsetFragment.IS_PASSWORD_SET_SUCCESS---"+PersonalCenterPwdsetFragment.IS_PASSWORD_SET_SUCCESS);
		super.onResume();
	}
}
