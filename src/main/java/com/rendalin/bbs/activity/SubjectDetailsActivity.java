/*
 * Shows one forum post with its comment list. start passes the post id; initActivity asks for
 * comments first, and the first comment list to arrive attaches the adapter and header and only
 * then requests the post details, which setData renders into the header. After that, view-model
 * LiveData drive the screen: pull-to-refresh reloads details and comments, load-more appends
 * comments, and each network state picks a full error page, a toast or a load-more failure. The
 * header binding, adapter and one reused comment popup are shared by these callbacks and are
 * nulled in onDestroy.
 */
package com.rendalin.bbs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.rendalin.bbs.BuildConfig;
import com.rendalin.bbs.R;
import com.rendalin.bbs.action.StatusAction;
import com.rendalin.bbs.adapter.CommentAdapter;
import com.rendalin.bbs.adapter.NinePhotoAdapter;
import com.rendalin.bbs.app.AppActivity;
import com.rendalin.bbs.bean.CommentBean;
import com.rendalin.bbs.bean.SubjectDetailsBean;
import com.rendalin.bbs.constant.Constant;
import com.rendalin.bbs.databinding.ActivitySubjectDetailsBinding;
import com.rendalin.bbs.databinding.HeaderThemeDetailsBinding;
import com.rendalin.bbs.dialog.CommentInputDialog;
import com.rendalin.bbs.utils.CopyUtils;
import com.rendalin.bbs.utils.NetWordEnum;
import com.rendalin.bbs.utils.SpanStringUtils;
import com.rendalin.bbs.utils.UserInfo;
import com.rendalin.bbs.viewmodel.SubjectDetailsViewModel;
import com.rendalin.bbs.widget.StatusLayout;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StatusAction so loading, error and empty pages are drawn in the layout from
 * getStatusLayout, and CommentInputDialog.CallBack to get the result of posting a comment.
 */
public class SubjectDetailsActivity extends AppActivity<ActivitySubjectDetailsBinding>
        implements StatusAction, CommentInputDialog.CallBack {

    private CommentAdapter mAdapter;
    private HeaderThemeDetailsBinding header;
    private BasePopupView dialog;
    private CommentInputDialog mCommentInputDialog;
    /**
     * Stays null until ThemeIsMe runs after the details load, so the title-bar menu does nothing
     * before then.
     */
    private String[] MenuList;
    /**
     * Set by setData and read later by the like counter, the author check and the menu actions.
     */
    private SubjectDetailsBean.Data mDetail;
    private SubjectDetailsViewModel remodel;
    public static final String INTENT_KEY_ID = "id";
    /**
     * Read from the launching intent and passed to every view-model request for this post.
     */
    private String id;

    public static void start(Context mContext, String itemID) {
        Intent intent = new Intent(mContext, SubjectDetailsActivity.class);
        intent.putExtra(INTENT_KEY_ID, itemID);
        mContext.startActivity(intent);
    }
    @Override
    protected void initViewModel() {
        remodel=new ViewModelProvider(this).get(SubjectDetailsViewModel.class);
    }

    @Override
    protected void initActivity() {
        showLoading();
        id = getIntent().getStringExtra(INTENT_KEY_ID);
        // The details request is not made here; it waits for the first comment delivery in
        // setEvents.
        remodel.getComment(id);//获取评论
        // Inflated without a parent; it is added as the list header when the adapter is first
        // created.
        header = HeaderThemeDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setEvents() {
        //设置详情信息
        remodel.SubjectDetailsLiveData.observe(this,this::setData);
        //初始化评论
        remodel.CommentLiveData.observe(this,data->{
            // Only the first delivery builds the adapter and triggers the details fetch; refreshed
            // and appended pages arrive through their own LiveData.
            if (mAdapter==null){
                mAdapter=new CommentAdapter(data);
                binding.mRecyclerView.setAdapter(mAdapter);
                binding.mRecyclerView.addHeaderView(header.getRoot());
                remodel.getData(id);//获取详情
                // An empty first page shows the empty-comment layout and turns off load-more, so
                // no next page is requested.
                if (data.size()==0){
                    binding.mRecyclerView.setStateView(R.layout.layout_comment_empty);
                    binding.mRecyclerView.setLoadMoreEnabled(false);
                }
            }
        });
        //网络错误\加载更多
        remodel.NetWordState.observe(this,status->{
            // The retry on the full error page asks for comments again, which leads back to the
            // details fetch through the comment observer.
            if (status== NetWordEnum.NetWord_Error){
                showError(v->{
                    showLoading();
                    remodel.getComment(id);
                });
            }else if (status==NetWordEnum.NETWORD_Refresh_ERROR){
                toast("网络出问题了！");
            }else if (status==NetWordEnum.NETWORD_ADD_ERROR){
                binding.mRecyclerView.loadMoreFail();
            }
        });
        //加载更多
        remodel.AddCommentLiveData.observe(this,comments -> mAdapter.setPageData(false,comments,R.layout.layout_comment_empty));
        //刷新
        remodel.RefreshCommentLiveData.observe(this,comments -> {
            mAdapter.setPageData(true,comments,R.layout.layout_comment_empty);
        });
        //删除评论
        remodel.DeleteCommentState.observe(this,state->{
           // The row is already removed from the adapter in showCommentMenuDialog before this
           // result arrives.
           if (state){
               showSucces("删除成功");
           }else {
               showError("删除失败");
           }
        });
        //删除帖子
        remodel.DeleteThemeState.observe(this,state->{
            if (state){
                showSucces("删除成功");
                // A deleted post closes this screen.
                finish();
            }else {
                showError("删除失败");
            }
        });
        //帖子状态异常
        remodel.帖子状态异常.observe(this,msg->{
            showError(msg);
            showEmpty();
        });
        //回复
        binding.tvFishPondSubmitComment.setOnClickListener(v -> {
                if (isLogin()){
                    // "0" is passed as the parent id for a reply to the post itself, while replies
                    // from the comment menu pass the comment's id.
                    showCommentInputDialog("0");
                }else {
                    showLoginDialog();
                }
        });
        //获取详情\刷新评论
        binding.mRecyclerView.setOnRefreshListener(() -> {
            // Refresh loads the details again as well, so setData runs again on the same header.
            remodel.getData(id);
            remodel.RefreshComment(id);
        });
        //加载更多
        binding.mRecyclerView.setOnLoadMoreListener(() -> remodel.addComment(id));
        //评论点击
        binding.mRecyclerView.setOnItemClickListener(((view, position) -> {
            CommentBean.Data bean=mAdapter.getItemData(position);
            showCommentMenuDialog(bean,position);
        }));
        //加关注
        remodel.followOk.observe(this,state->{
            // Uses the same colours and label as the followed state in setData.
            header.tvFollowView.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(context, R.color.follow)).intoBackground();
            header.tvFollowView.setText("已关注");
            header.tvFollowView.setTextColor(ContextCompat.getColor(context, R.color.black));
        });
        //取关
        remodel.followCancel.observe(this,state->{
            header.tvFollowView.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(context,R.color.common_accent_color)).intoBackground();
            header.tvFollowView.setText("关注");
            header.tvFollowView.setTextColor(ContextCompat.getColor(context,R.color.white));
        });
    }

    /**
     * 设置内容
     */
    private void setData(SubjectDetailsBean.Data bean) {
        // Kept so later clicks and like results can read and change the current post.
        mDetail=bean;
        header.tvTitle.setText(bean.getTitle());
        header.tvPlatename.setText(bean.getPlatename());
        header.tvTime.setText(bean.getCreatetime());
        //发布人头像
        Glide.with(context).load(bean.getUsertx()).circleCrop().placeholder(R.mipmap.loading).into(header.ivAvatar);
        //昵称
        header.tvUser.setText(bean.getNickname());
        //发布时间
        header.tvFishPondDesc.setText(bean.getCreatetime());
        //关注状态
        if (bean.getFollowstate()==0) {
            header.tvFollowView.setText("互相关注");
            header.tvFollowView.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(context, R.color.follow)).intoBackground();
            header.tvFollowView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }else if (bean.getFollowstate()==2){
            header.tvFollowView.setText("已关注");
            header.tvFollowView.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(context, R.color.follow)).intoBackground();
            header.tvFollowView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        // The same request is sent whatever the current state; the outcome arrives through
        // followOk or followCancel.
        header.tvFollowView.setOnClickListener(v->{
            if (isLogin()){
                remodel.addFollow(bean.getUserid()+"");
            }else {
                showLoginDialog();
            }
        });
        //文件
        if (TextUtils.isEmpty(bean.getAttachment())){
            //无文件
            header.llFileRoot.setVisibility(View.GONE);
        }else {
            header.tvFileName.setText(bean.getAttachment());
            // The attachment path is appended to Constant.HTTP to form the URL, so "a.pdf" opens
            // Constant.HTTP + "a.pdf"; any exception, for example when no app can view it, is
            // caught and only printed in debug builds.
            header.llFileRoot.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(Constant.HTTP+bean.getAttachment());
                    intent.setData(content_url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }catch (Exception e){
                    if (BuildConfig.DEBUG){
                        e.printStackTrace();
                    }
                }
            });
        }

        //帖子内容
        SpannableString text=SpanStringUtils.getEmotionContent( context, header.tvFishPondContent, bean.getContent());
        header.tvFishPondContent.setText(text);
        //图片
        if(!TextUtils.isEmpty(bean.getPicUrl())){
            List<Object> imags=new ArrayList<>();
            // picUrl holds comma-separated paths: "a.jpg,b.jpg" gives two images in a three-column
            // grid.
            String [] fg=bean.getPicUrl().split(",");
            for (String imag : fg) {
                imags.add(imag);
            }
            header.mRecyclerView.setVisibility(View.VISIBLE);
            header.mRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
            header.mRecyclerView.setAdapter(new NinePhotoAdapter(context, imags));
        }else {
            header.mRecyclerView.setVisibility(View.GONE);
        }
        header.tvGoodView.setText("点赞（"+ bean.getThumbs()+")");
        //点赞状态
        if (bean.getIsThumbs()==1&&isLogin()){
            DrawableCompat.setTint(header.ivGoodView.getDrawable(),ContextCompat.getColor(getApplicationContext(), R.color.common_accent_color));
        }else {
            DrawableCompat.setTint(header.ivGoodView.getDrawable(),ContextCompat.getColor(getApplicationContext(), R.color.black));
        }
        //点赞
        header.ivGoodView.setOnClickListener(v->{
            if (isLogin()){
                remodel.goodTheme(id);
            }else {
                showLoginDialog();
            }
        });
        //点赞结果
        if (!remodel.GoodState.hasObservers()) remodel.GoodState.observe(this,state->{
            // Results are matched by text: the success string adds one to the local count (5
            // becomes 6), any other string subtracts one, without fetching again.
            if (state.equals("点赞成功")){
                DrawableCompat.setTint(header.ivGoodView.getDrawable(),ContextCompat.getColor(getApplicationContext(), R.color.common_accent_color));
                mDetail.setThumbs(mDetail.getThumbs()+1);
                header.tvGoodView.setText("点赞（"+mDetail.getThumbs()+")");
            }else {
                DrawableCompat.setTint(header.ivGoodView.getDrawable(),ContextCompat.getColor(getApplicationContext(), R.color.black));
                mDetail.setThumbs(mDetail.getThumbs()-1);
                header.tvGoodView.setText("点赞("+mDetail.getThumbs()+")");
            }
        });
        //作者头衔
        if (bean.getUsertitle()!=null&&!TextUtils.isEmpty(bean.getUsertitle())){
            header.userTitleRoot.setVisibility(View.VISIBLE);
            header.tvUserTitle.setText(bean.getUsertitle());
            Bitmap avatarBadgeBitmap= BitmapFactory.decodeResource(context.getResources(),R.mipmap.avatar_vip);
            header.ivAvatar.showDrawableBadge(avatarBadgeBitmap);
        }
        //是否是本人
         ThemeIsMe();
         // Hides the loading page shown in initActivity.
         showComplete();
    }

    /**
     * 是否是本人
     * 设置顶部菜单
     */
    private void ThemeIsMe() {
        if (isLogin()){
            // Only the post's author gets delete and edit, and the follow button is hidden because
            // it would follow oneself.
            if (mDetail.getUsername().equals( UserInfo.getInstance().getUsername())){
                MenuList=new String[]{"删除帖子","编辑帖子","复制全文","分享帖子"};
                header.tvFollowView.setVisibility(View.GONE);
            }else {
                MenuList=new String[]{"复制全文","分享帖子"};
            }
        }else {
            MenuList=new String[]{"复制全文","分享帖子"};
        }

        // The menu icon appears only once the menu list exists.
        setRightIcon(R.mipmap.ic_add_menu);
    }
    /**
     * 菜单点击
     */
    @Override
    public void onRightClick(TitleBar arg0) {
        super.onRightClick(arg0);
        if (MenuList!=null){
            new XPopup.Builder(this)
                    .asBottomList(null, MenuList,(p, text) -> {
                        // Cases must match the MenuList labels exactly; any other text throws.
                        switch (text){
                            case "删除帖子":
                                remodel.deleteTheme(id);
                                break;
                            case "编辑帖子":
                                EditThemeActivity.state(context,mDetail);
                                break;
                            case "复制全文":
                                CopyUtils.write(context,mDetail.getContent());
                                showSucces("复制全文成功");
                                break;
                            case "分享帖子":
                                // Sharing copies the post URL to the clipboard.
                                CopyUtils.write(context,mDetail.getPosturl());
                                showSucces("帖子链接已复制到剪切板，请粘贴给你的好友吧");
                                break;
                            default:
                                throw new IllegalStateException("Unexpected value: " + text);
                        }
                    }).show();
        }

    }
    @Override
    public StatusLayout getStatusLayout() {
        return binding.loadview;
    }

    @Override
    public void CommentSuccess() {
        showSucces("评论成功");
        // Reloads the comment list so the new comment shows.
        remodel.RefreshComment(id);
    }

    @Override
    public void CommentError() {
        showError("评论失败,请检查网络");
    }
    /**
     * 评论框
     */
    public void showCommentInputDialog(String parentid){
        // The popup is built once and reused; each call only changes the parent id.
        if (dialog==null) {
            mCommentInputDialog=new CommentInputDialog(context,id,this);
            dialog = new XPopup.Builder(this)
                    .hasStatusBarShadow(false)
                    .asCustom(mCommentInputDialog);
        }
        mCommentInputDialog.setParentid(parentid);
        dialog.show();
    }

    /**
     * 评论菜单
     */
    public void showCommentMenuDialog(CommentBean.Data bean,int position){
        String [] dialogmenu;
        // Delete is offered only on the current user's own comments.
        if (bean.getUsername().equals(UserInfo.getInstance().getUsername())){
            dialogmenu=new String[]{"回复","删除","复制评论"};
        }else {
            dialogmenu=new String[]{"回复","复制评论"};
        }
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asBottomList(null, dialogmenu, (p, text) -> {
                   if (text.equals("回复")){
                       showCommentInputDialog(bean.getId()+"");
                   }else if (text.equals("删除")){
                       // The row is removed at once, before the delete request completes.
                       mAdapter.removeData(position);
                       remodel.DeleteComment(bean.getId());
                   }else if (text.equals("复制评论")){
                       CopyUtils.write(context,bean.getContent());
                       toast("复制成功");
                   }
                 }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These references are dropped after the activity is destroyed.
        this.header=null;
        this.dialog=null;
        this.mAdapter=null;
        this.mCommentInputDialog=null;
    }
}
