/*
 * Draws a square letter grid from the shared Envi state and lets the player drag a highlight line
 * across it to pick a straight run of letters. Touch events go from onTouchEvent to touch_start,
 * touch_move and touch_up. On each move the end point is clamped, one of eight directions is
 * chosen from the drag angle, the start is snapped to a cell edge and the end is projected onto
 * that direction. The letters under the line are then gathered into word. When word equals an
 * unfound entry of Envi.wordList, that entry stores its snapped end points and a color, and
 * selection stops until the next touch down. initialize needs Envi.viewSize, rowCount and colors
 * to be set, and must run before onDraw.
 */
package com.belrizo.wordsearchpuzzles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class GameScreen extends View {
	MyActivity mainActivity;	
	Paint letterPaint,linePaint;
	
	float letterSize;
	
	Rect bounds = new Rect(); // Result bounds
	float usX, usY; // Line start, snapped to the grid
	float eX, eY; // Snapped, calculated end coordinates during drawing
	/**
	 * lineType 1 to 8 means right, up-right, up, up-left, left, down-left, down, down-right.
	 * lineSpec is set only for diagonals and keeps its old value for straight lines. Its last
	 * digit is 1 when the drag lies nearer the axis that comes first in the order right, up, left,
	 * down, and 2 otherwise.
	 */
	int lineType=0,lineSpec=0;
	
	/**
	 * Set to false after a match, so later moves in the same gesture neither rebuild word nor
	 * match again.
	 */
	boolean draw=true;
	String word="";

	Random random = new Random();

	public void initialize(){
		// Cells are square, viewSize/rowCount pixels each; for example, 600 and 10 give 60, with
		// 40-pixel text and a 40-pixel stroke.
		letterSize = (float)Envi.viewSize/(float)Envi.rowCount;
		Log.i("letterSize", ""+letterSize);

		letterPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
		letterPaint.setColor(mainActivity.getResources().getColor(R.color.darkgrey));
		letterPaint.setTextSize(letterSize * 2/ 3);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(letterSize *2/3);
		linePaint.setColor(mainActivity.getResources().getColor(Envi.colors[Envi.selectedType]));
		linePaint.setAlpha(Envi.alphaValue);
		// checkMatch advances drawColor before it gives out a color, so the first found word takes
		// the color after the selected type's color.
		drawColor=Envi.selectedType;
	}

	public void fillGrid(){
		new GridGame().fill();
	}
	
	public GameScreen(Context context) {
		super(context);
		
		// The context must be a MyActivity, or this cast throws ClassCastException.
		mainActivity=(MyActivity)context;
	}
	
	private void touch_start(float x, float y) {
		draw=true;
		// sX and sY keep the raw touch-down point for the whole gesture, and both the start
		// snapping and the letter walk use them to find the starting cell.
		sX=x; sY=y; // Save the touch point
		usX=sX; usY=sY;
		eX=sX;
		eY=sY;
	} // touch_start

	float sX,sY,ueX,ueY;	
	private void touch_move(float x, float y) {
		if (draw){
			// findSelectedLetters appends to word, so it is cleared before each rebuild.
			word="";
			
		eX = x;
		eY = y;

		// Clamping the end to the view keeps the later cell indices inside the grid.
		if (eX<0) eX=0; else if(eX>Envi.viewSize) eX=Envi.viewSize;
		if (eY<0) eY=0; else if(eY>Envi.viewSize) eY=Envi.viewSize;
		// The direction is chosen once from the raw start so that the start can be snapped. It is
		// chosen again from the snapped start, because snapping moves the origin and can change
		// the angle. The start is snapped once more for that direction before the end is
		// projected.
		findInitialLineType();
		updateStartPoint();
		findLineType();
		updateStartPoint();
		setUpdatedCoordinates();
		// If reading letters throws, word keeps whatever letters were gathered before the failure,
		// and that partial word is still shown and matched.
		try {
			findSelectedLetters();
		} catch (Exception e) {
			
		}
		mainActivity.wordText.setText(word);
		
        if (checkMatch()){
        	draw=false;
        	mainActivity.styleFoundWord();
        	if (checkFinished()){
        		
        		mainActivity.showEndGameDialog();
        	}
        }
		
		} // if (draw)

	} // touch_move
	
	private void touch_up() {
		// Reset the line to the touch start point
		usX=sX; usY=sY;
		eX=sX; eY=sY;
	} 
	
	@Override
	public boolean onTouchEvent(MotionEvent event){

		float x = event.getX();
		float y = event.getY();
		
		// Actions other than down, move and up are ignored, and returning true keeps the following
		// events of the gesture coming here.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touch_start(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up();
			invalidate();
			break;
		}
		return true;
	} // onTouchEvent

	@Override
	public void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
        for(int i=1;i<=Envi.columnCount;i++){
    		for(int j=1;j<=Envi.rowCount;j++){
    			// Cell centres sit at i*letterSize - letterSize/2; with letterSize 60, column 1 is
    			// centred at 30. The glyph is shifted left by half its width and down by half its
    			// height, since drawText takes a baseline.
    			float x = i* letterSize - letterSize / 2;
    			float y = j* letterSize - letterSize / 2;
    			String s=""+ Envi.letters[i-1][j-1];
    			letterPaint.getTextBounds(s, 0, 1, bounds);
    			canvas.drawText(s, x - bounds.width() / 2, bounds.height()/2+y, letterPaint);
    		}
    		
    	}
		// setColor also replaces the alpha, so setAlpha has to follow each color change.
		linePaint.setColor(mainActivity.getResources().getColor(Envi.colors[Envi.selectedType]));
		linePaint.setAlpha(Envi.alphaValue);
		canvas.drawLine(usX, usY, eX, eY, linePaint);
		for(WordGame ws:Envi.wordList){
			if (ws.found){
				linePaint.setColor(mainActivity.getResources().getColor(ws.color));
				linePaint.setAlpha(Envi.alphaValue);
				canvas.drawLine(ws.endpt1.x, ws.endpt1.y, ws.endpt2.x, ws.endpt2.y, linePaint);
			}
		}
	} // onDraw
	
	/**
	 * Sorts the drag from the raw start into one of eight directions. Screen y grows downward, so
	 * eY<sY means upward. In each quadrant the ratio of the two legs picks the sector: below 0.42
	 * gives the nearer axis, 0.42 up to 2.4 the diagonal, and 2.4 or more the other axis. Example:
	 * from (100,100) to (160,80) the ratio is 20/60, about 0.33, so the direction is right. When
	 * the two points are equal, no branch runs and lineType stays unchanged.
	 */
	public void findInitialLineType(){
		if (eY<sY){
			if(sX<eX) {
				double tanValue=(double)(sY-eY)/(double)(eX-sX);
				if (tanValue<0.42){
					lineType=1; //right
				} 
				else if(tanValue<1) {
					lineType=2; //upright
				}else if(tanValue<2.4) {
					lineType=2; //upright
				} else {
					lineType=3; //up
				}
			} else if (eX<sX){
				double tanValue=(double)(sX-eX)/(double)(sY-eY);
				if (tanValue<0.42){
					lineType=3; //up
				} 
				else if(tanValue<1) {
					lineType=4; //upleft
				}else if(tanValue<2.4) {
					lineType=4; //upleft
				} else {
					lineType=5; //left
				}
			}else {
				lineType=3; //up
			}
		} else if(sY<eY){
			if (eX<sX){
				double tanValue=(double)(eY-sY)/(double)(sX-eX);
				if (tanValue<0.42){
					lineType=5; //left
				} 
				else if(tanValue<1) {
					lineType=6; //downleft
				}else if(tanValue<2.4) {
					lineType=6; //downleft
				} else {
					lineType=7; //down
				}

			} else if (sX<eX){
				double tanValue=(double)(eX-sX)/(double)(eY-sY);
				if (tanValue<0.42){
					lineType=7; //down
				} 
				else if(tanValue<1) {
					lineType=8; //downright
				}else if(tanValue<2.4) {
					lineType=8; //downright
				} else {
					lineType=1; //right
				}
			}else {
				lineType=7; //down
			}
		} else if(eX<sX){
			lineType=5; //left
		} else if (sX<eX){
			lineType=1; //right
		}
	}

	/**
	 * Uses the same sector test as findInitialLineType, but measured from the snapped start
	 * usX,usY. For a diagonal it also records lineSpec, which splits the sector at a ratio of 1.
	 * For example, up-right with a ratio of 0.8 gives 21, and with 1.5 gives 22.
	 */
	public void findLineType(){
		if (eY<usY){
			if(usX<eX) {
				double tanValue=(double)(usY-eY)/(double)(eX-usX);
				if (tanValue<0.42){
					lineType=1; //right
				} 
				else if(tanValue<1) {
					lineType=2; //upright
					lineSpec=21;
				}else if(tanValue<2.4) {
					lineType=2; //upright
					lineSpec=22;
				} else {
					lineType=3; //up
				}
			} else if (eX<usX){
				double tanValue=(double)(usX-eX)/(double)(usY-eY);
				if (tanValue<0.42){
					lineType=3; //up
				} 
				else if(tanValue<1) {
					lineType=4; //upleft
					lineSpec=41;
				}else if(tanValue<2.4) {
					lineType=4; //upleft
					lineSpec=42;
				} else {
					lineType=5; //left
				}
			}else {
				lineType=3; //up
			}
		} else if(usY<eY){
			if (eX<usX){
				double tanValue=(double)(eY-usY)/(double)(usX-eX);
				if (tanValue<0.42){
					lineType=5; //left
				} 
				else if(tanValue<1) {
					lineType=6; //downleft
					lineSpec=61;
				}else if(tanValue<2.4) {
					lineType=6; //downleft
					lineSpec=62;
				} else {
					lineType=7; //down
				}

			} else if (usX<eX){
				double tanValue=(double)(eX-usX)/(double)(eY-usY);
				if (tanValue<0.42){
					lineType=7; //down
				} 
				else if(tanValue<1) {
					lineType=8; //downright
					lineSpec=81;
				}else if(tanValue<2.4) {
					lineType=8; //downright
					lineSpec=82;
				} else {
					lineType=1; //right
				}
			}else {
				lineType=7; //down
			}
		} else if(eX<usX){
			lineType=5; //left
		} else if (usX<eX){
			lineType=1; //right
		}

	}

	/**
	 * Moves the line start to the edge or corner of the touched cell that lies opposite the drag
	 * direction. Example: letterSize 60 and a touch at (130,70) give cell (2,1). Going right, the
	 * start becomes its left edge at mid height, (120,90); going up-right, it becomes the
	 * bottom-left corner, (120,120).
	 */
	public void updateStartPoint(){
		int xCount=(int)(sX/letterSize);
	      int yCount=(int)(sY/letterSize);

	      if (lineType==1){ //go right
	    	  usX=xCount*letterSize;
		      usY=yCount*letterSize+letterSize/2;
		      
	      } else if (lineType==2) { //go up-right
	    	  usX=xCount*letterSize;
	    	  usY=yCount*letterSize+letterSize;
	      } else if (lineType==3) { //go up
	    	  usX=xCount*letterSize+letterSize/2;
	    	  usY=yCount*letterSize+letterSize;
		  } else if (lineType==4) { //go up-left
		    	  usX=xCount*letterSize+letterSize;
		    	  usY=yCount*letterSize+letterSize;
		  } else if (lineType==5) { //go left
			    	usX=xCount*letterSize+letterSize;
			    	usY=yCount*letterSize+letterSize/2;
			  } else if (lineType==6) { //go down-left
		    	  usX=xCount*letterSize+letterSize;
		    	  usY=yCount*letterSize;
		  } else if (lineType==7) { //go down
		    	  usX=xCount*letterSize+letterSize/2;
		    	  usY=yCount*letterSize;
		  } else if (lineType==8) { //go down-right
		    	  usX=xCount*letterSize;
		    	  usY=yCount*letterSize;
		  }
	}
	public double findDistance(float sX,float sY, float eX,float eY) {
	    return Math.sqrt(((sX-eX) * (sX-eX)) + ((sY-eY) * (sY-eY)));
	}
	/**
	 * Keeps the drag length r measured from the snapped start and points the end along lineType.
	 * Each diagonal leg is r/√2; for r 84.85 that is 60. For diagonals, lineSpec and the start's
	 * side of the anti-diagonal (usX+usY against viewSize) or of the main diagonal (usX against
	 * usY) decide which coordinate is stopped at the view border. The other coordinate then
	 * follows at 45 degrees. When neither case applies, both coordinates move by s and the clamps
	 * at the end apply.
	 */
	public void setUpdatedCoordinates(){
		float r=(float) findDistance(usX, usY, eX, eY);
		float s=(float) (r/Math.sqrt(2));
		boolean set=false;
	      if (lineType==1){ //go right
	    	  eX=usX+r;
		      eY=usY;
		      
	      } else if (lineType==2) { //go up-right
	    	  if (lineSpec==22){ 
			    	  if (usX+usY>Envi.viewSize){
			    		  
			    		  if (usX+s>Envi.viewSize){
			    			  eX=Envi.viewSize;
			    		  }else {
			    			  eX=usX+s;
			    		  }
			    		   eY=usY-(eX-usX);
			    		  set=true; 
			    		  
			    	  }
			      } else if (lineSpec==21) {
			    	  if (usX+usY<=Envi.viewSize) {
				    	  if(usY-s<0){
				    		  eY=0;
				    	  }else {
				    		  eY=usY-s;
				    	  }
				    	  eX=usX+(usY-eY);
				    	  set=true;
			    	  }
			      }

			      if (set==false){
				      eY=usY-s;
				      eX=usX+s;
			      }
	      } else if (lineType==3) { //go up
	    	  eX=usX;
	    	  eY=usY-r;
		  } else if (lineType==4) { //go up-left
		    	  if (lineSpec==42){ 

		    		  if (usX>usY) {
				    	  if(usY-s<0){
				    		  eY=0;
				    	  }else {
				    		  eY=usY-s;
				    	  }
				    	  eX=usX-(usY-eY);
				    	  set=true;
			    	  }
			      } else if (lineSpec==41) {
			    	  if (usX<=usY){
			    		  
			    		  if(usX-s<0){
			    			  eX=0;
			    		  }else {
			    			  eX=usX-s;
			    		  }
			    		  eY=usY-(usX-eX);
			    		  set=true; 
			    		  
			    	  }
			      }

			      if (set==false){
				      eY=usY-s;
				      eX=usX-s;
			      }
		  } else if (lineType==5) { //go left
			    	  eX=usX-r;
			    	  eY=usY;
			  } else if (lineType==6) { //go down-left
	    	  if (lineSpec==62){
			    	  if (usX+usY<=Envi.viewSize){
			    		  
			    		  if (usX-s<0){
			    			  eX=0;
			    		  }else {
			    			  eX=usX-s;
			    		  }
			    		  eY=usY+(usX-eX);
			    		  set=true; 
			    		  
			    	  }
			      } else if (lineSpec==61) {
			    	  if (usX+usY>Envi.viewSize){
			    		  
			    		  if(usY+s>Envi.viewSize){
			    			  eY=Envi.viewSize;
			    		  }else {
			    			  eY=usY+s;
			    		  }
			    		  eX=usX-(eY-usY);
			    		  set=true; 
			    		  
			    	  }
			      }

			      if (set==false){
				      eY=usY+s;
				      eX=usX-s;
			      }
	      } else if (lineType==7) { //go down
	    	  eX=usX;
	    	  eY=usY+r;
	      } else if (lineType==8) { //go down-right
	    	  if (lineSpec==82) {
	    		  if (usX<=usY){

		    		  if(usY+s>Envi.viewSize){
		    			  eY=Envi.viewSize;
		    		  }else {
		    			  eY=usY+s;
		    		  }
		    		  eX=usX+(eY-usY);
		    		  set=true; 
		    		  
		    	  }

			      } else if (lineSpec==81) {
			    	  if (usX>usY){
			    		  
			    		  if(usX+s>Envi.viewSize){
			    			  eX=Envi.viewSize;
			    		  }else {
			    			  eX=usX+s;
			    		  }
			    		  eY=usY+(eX-usX);
			    		  set=true; 
			    		  
			    	  }
			      }
			      if (set==false){
				      eY=usY+s;
				      eX=usX+s;
			      }
	      }
	      // An end lying exactly on a cell boundary would be divided into the next cell; with
	      // letterSize 60, eX 120 maps to index 2 but 119 maps to 1. The end is therefore pulled
	      // back one pixel along the axes where these directions increase.
	      if ((lineType==2||lineType==8)&&eX%letterSize==0){
	    	  eX=eX-1;
	
	      }
	      if ((lineType==6||lineType==8)&&eY%letterSize==0){
	    	  eY=eY-1;

	      }
	      
	      // Clamping to viewSize-1 keeps the cell index below the grid size.
	      if (eX>=Envi.viewSize) eX=Envi.viewSize-1;
		  if (eY>=Envi.viewSize) eY=Envi.viewSize-1;
		  if (eX<0) eX=0; 
		  if (eY<0) eY=0; 
	}
	
	/**
	 * Turns the raw start and the adjusted end into cell indices and walks from start to end,
	 * appending Envi.letters[x][y]. Diagonals step by the x distance and move y in lockstep.
	 * Example: going right from cell (2,1) to (4,1) appends letters[2][1], letters[3][1] and
	 * letters[4][1].
	 */
	public void findSelectedLetters(){
		int sX_=(int)(sX/letterSize);
		int sY_=(int)(sY/letterSize);
		int eX_=(int)(eX/letterSize);
		int eY_=(int)(eY/letterSize);
		if (lineType==1){ //go right
			for (int i=sX_;i<=eX_;i++){
				word+= Envi.letters[i][sY_];
			}
		} else if(lineType==2){ //go up-right
			for (int i=0;i<=eX_-sX_;i++){
				word+= Envi.letters[sX_+i][sY_-i];
			}
		} else if (lineType==3) { //go up
			for (int i=sY_;i>=eY_;i--){
				word+= Envi.letters[sX_][i];
			}
		} else if (lineType==4) { //go up-left
			for (int i=0;i<=sX_-eX_;i++){
				word+= Envi.letters[sX_-i][sY_-i];
			}
		} else if (lineType==5) { //go left
			for (int i=sX_;i>=eX_;i--){
				word+= Envi.letters[i][sY_];
			}
		} else if (lineType==6) { //go down-left
			for (int i=0;i<=sX_-eX_;i++){
				word+= Envi.letters[sX_-i][sY_+i];
			}
		} else if (lineType==7) { //go down
			for (int i=sY_;i<=eY_;i++){
				word+= Envi.letters[sX_][i];
			}
		} else if (lineType==8) { //go down-right
			for (int i=0;i<=eX_-sX_;i++){
				word+= Envi.letters[sX_+i][sY_+i];
			}
		}
	}
	/**
	 * Index into Envi.colors of the color given to the most recently found word.
	 */
	int drawColor;
	/**
	 * The first unfound entry equal to word wins, so a word listed twice needs two separate drags.
	 * The end is snapped before it is stored, and colors cycle modulo typeCount; with typeCount
	 * 10, index 9 is followed by 0.
	 */
	public boolean checkMatch(){
		boolean match=false;
		for (WordGame ws:Envi.wordList){
			if (ws.found==false){
				if (ws.word.equals(word)){
					ws.found=true;
					updateEndPoint();
					ws.endpt1=new PointF(usX, usY);
					ws.endpt2=new PointF(ueX, ueY);		
					drawColor=(drawColor+1)%Envi.typeCount;
					ws.color=Envi.colors[drawColor];
					match=true;
					break;
				}
			}
		}
		return match;
	}
	/**
	 * Returns true when no entry is unfound, which includes an empty word list.
	 */
	public boolean checkFinished(){
		boolean finish=true;
		for (WordGame ws:Envi.wordList){
			if (ws.found==false){
				finish=false;
				break;
			}
		}
		return finish;
	}
	
	/**
	 * Mirror of updateStartPoint for the end cell: it snaps to the far edge or corner, so a found
	 * line covers whole cells. Example: going right with eX 250 and letterSize 60 gives cell 4, so
	 * ueX becomes 300 and ueY sits at mid height.
	 */
	public void updateEndPoint(){
		int xCount=(int)(eX/letterSize);
	    int yCount=(int)(eY/letterSize);

	      if (lineType==1){ //go right
	    	  ueX=xCount*letterSize+letterSize;
	    	  ueY=yCount*letterSize+letterSize/2;
		      
	      } else if (lineType==2) { //go up-right
	    	  ueX=xCount*letterSize+letterSize;
	    	  ueY=yCount*letterSize;
	      } else if (lineType==3) { //go up
	    	  ueX=xCount*letterSize+letterSize/2;
	    	  ueY=yCount*letterSize;
		  } else if (lineType==4) { //go up-left
		    	  ueX=xCount*letterSize;
		    	  ueY=yCount*letterSize;
		  } else if (lineType==5) { //go left
			    	ueX=xCount*letterSize;
			    	ueY=yCount*letterSize+letterSize/2;
			  } else if (lineType==6) { //go down-left
		    	  ueX=xCount*letterSize;
		    	  ueY=yCount*letterSize+letterSize;
		  } else if (lineType==7) { //go down
		    	  ueX=xCount*letterSize+letterSize/2;
		    	  ueY=yCount*letterSize+letterSize;
		  } else if (lineType==8) { //go down-right
		    	  ueX=xCount*letterSize+letterSize;
		    	  ueY=yCount*letterSize+letterSize;
		  }
	}
}
