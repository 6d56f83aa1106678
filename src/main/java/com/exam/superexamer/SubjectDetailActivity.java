/*
 * Shows one exam question after it has been answered. The Subject arrives serialized in the
 * launching Intent; onCreate binds the views and passes it to SetContent. SetContent fills the
 * title, the five options, an answer summary built with idToString and, for a fixed set of
 * question ids, a picture. The first Back press goes through BackToList, which returns RESULT_OK
 * with an Intent and finishes.
 */
package com.exam.superexamer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.exam.superexamer.data.Subject;

public class SubjectDetailActivity extends Activity {
	public final static int JUMP_FLAGS_SubjectDetail=2;
	private TextView TextView_answer=null;
	private TextView TextView_title=null;
	private RadioButton rbtn_A=null;
	private RadioButton rbtn_B=null;
	private RadioButton rbtn_C=null;
	private RadioButton rbtn_D=null;
	private RadioButton rbtn_E=null;
	
	private ImageView imgView=null;
	
	@Override    
    protected void onCreate(Bundle savedInstanceState)    
    {    
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_subjectdetail);
        
        SysApplication.getInstance().addActivity(this);  
        
        // Views can only be found after setContentView has inflated the layout; before it these
        // lookups would return null and SetContent would fail.
        TextView_answer = (TextView)super.findViewById(R.id.textView_detailSubjectAnswer);
        TextView_title = (TextView)super.findViewById(R.id.textView_detailSubjectTitle);
        rbtn_A = (RadioButton)super.findViewById(R.id.detailSubject_rbtn_A);
        rbtn_B = (RadioButton)super.findViewById(R.id.detailSubject_rbtn_B);
        rbtn_C = (RadioButton)super.findViewById(R.id.detailSubject_rbtn_C);
        rbtn_D = (RadioButton)super.findViewById(R.id.detailSubject_rbtn_D);
        rbtn_E = (RadioButton)super.findViewById(R.id.detailSubject_rbtn_E);
        imgView = (ImageView)super.findViewById(R.id.subjectetail_imageview);
        
        // No null check: a missing "subject" extra, or one that is not a Subject, fails here or in
        // SetContent before anything is shown.
        Subject sub = (Subject)getIntent().getSerializableExtra(ResultListActivity.SUBJECT);
        
        SetContent(sub);
    }
 
	/**
	 * 根据题的ID为弹出的界面填充内容
	 * 
	 * @param sub
	 */
	private void SetContent(Subject sub)
	{
		TextView_title.setText(sub.getSubjectTitle());
		rbtn_A.setText(sub.getSelectionA());
		rbtn_B.setText(sub.getSelectionB());
		rbtn_C.setText(sub.getSelectionC());
		rbtn_D.setText(sub.getSelectionD());
		rbtn_E.setText(sub.getSelectionE());
		
		// Both codes go through idToString; for example rightAnswer 2 and selectAnswer 0 (never
		// answered) give "正确答案 : B" and a "你的答案 : " line with nothing after the colon.
		String detail = "正确答案 : " + idToString(sub.getRightAnswer()) + "\n你的答案 : " + idToString(sub.getSelectAnswer());
		// Only a null description drops the explanation line; an empty string still adds the label
		// with no text after it.
		if(sub.getDescription() != null) detail += "\n解析 : " + sub.getDescription();
		
		TextView_answer.setText(detail);
		
		// The picture is chosen by the database id, not by the position NOInPaper.
		setImage(sub.getId());
	}
	
	/**
	 * 为含有图片的题设置图片
	 * 
	 */
	private void setImage(int subID)
	{
		// Hidden first so that any id reaching default leaves no image shown.
		imgView.setVisibility(View.GONE);
	
		switch(subID)
		{
		case 5 : //第5题
			imgView.setImageResource(R.drawable.id5);
			imgView.setVisibility(View.VISIBLE);
			break;
		case 6 : //第6题
			imgView.setImageResource(R.drawable.id6);
			imgView.setVisibility(View.VISIBLE);
			break;
		case 54 : //第54题
			imgView.setImageResource(R.drawable.id54);
			imgView.setVisibility(View.VISIBLE);
			break;
		case 60 : //第60题
			imgView.setImageResource(R.drawable.id60);
			imgView.setVisibility(View.VISIBLE);
			break;
		case 90 : //第90题
			imgView.setImageResource(R.drawable.id90);
			imgView.setVisibility(View.VISIBLE);
			break;
		// Ids 131, 132 and 133 share one drawable, so all three show the same picture.
		case 131 : //第131题
			imgView.setImageResource(R.drawable.id131_132_133);
			imgView.setVisibility(View.VISIBLE);
			break;
		case 132 : //第132题
			imgView.setImageResource(R.drawable.id131_132_133);
			imgView.setVisibility(View.VISIBLE);
			break;
		case 133 : //第133题
			imgView.setImageResource(R.drawable.id131_132_133);
			imgView.setVisibility(View.VISIBLE);
			break;
		case 175 : //第175题
			imgView.setImageResource(R.drawable.id175);
			imgView.setVisibility(View.VISIBLE);
			break;
		case 191 : //第191题
			imgView.setImageResource(R.drawable.id191);
			imgView.setVisibility(View.VISIBLE);
			break;
		case 213 : //第213题
			imgView.setImageResource(R.drawable.id213);
			imgView.setVisibility(View.VISIBLE);
			break;
		case 233 : //第233题
			imgView.setImageResource(R.drawable.id233);
			imgView.setVisibility(View.VISIBLE);
			break;
		default :
			break;
		}
	}
	
	/**
	 * 将数字代号转化为字母形式
	 * 
	 * @param id
	 * @return
	 */
	private String idToString(int id)
	{
		// Codes outside 1 to 5, such as the 0 a Subject holds when nothing was chosen, fall to
		// default and return this empty string.
		String res="";
		switch (id) {
		case 1: // A
			res = "A";
			break;
		case 2: // B
			res = "B";
			break;
		case 3: // C
			res = "C";
			break;
		case 4: // D
			res = "D";
			break;
		case 5: // E
			res = "E";
			break;
		default:
			break;
		}
		return res;
	}
	
	/**
	 * The Intent is not started; setResult hands it to the caller as result data with RESULT_OK,
	 * and finish closes this screen.
	 */
	public void BackToList()
	{
		Intent intent = new Intent(SubjectDetailActivity.this,ResultListActivity.class); 
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);  
		this.setResult(Activity.RESULT_OK, intent);//返回结果给上一个页面 
		this.finish();
	}
	

	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        boolean flag=false;  
        
        // Only the first Back event is handled here; auto-repeat events from a held key have a
        // repeat count above 0 and go to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)  
        {//监控/拦截/屏蔽返回键
        	BackToList();
        }  
        else
        {  
            flag= super.onKeyDown(keyCode, event);  
        }  
        return flag;  
    }  
}
