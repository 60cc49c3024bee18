package com.belrizo.wordsearchpuzzles;

class GridGame
{
    static final String LETTERS="ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * A space marks an empty cell. addWord treats it as free, and fill later replaces every
     * remaining one with a random letter.
     */
    public void clear() {
        for (int row=0; row < Envi.rowCount; row++)
            for (int column=0; column <Envi.columnCount; column++)
            	Envi.letters[row][column]= ' ';
    }

    public void fill(){
        // First try to fit words in to the grid by randomly picking cells and directions.
        clear();
        for (int i=0; i < Envi.wordList.size(); i++){

            WordGame ws = Envi.wordList.get(i);	
            
            int startx = (int)(Math.random()* Envi.rowCount);
            int starty = (int)(Math.random()* Envi.columnCount);
            
            boolean wordSet=false;
            int x=startx, y = starty;
            // Words longer than the grid's larger side are dropped without any attempt.
            if( ws.word.length() <= Math.max(Envi.rowCount, Envi.columnCount) ) {


                // Tries each cell once, row by row from a random start and wrapping to 0,0, until
                // addWord places the word.
                do {
                	wordSet = addWord(ws, x, y);
                	if (wordSet==false){
                		y++;
                		if (y>Envi.columnCount-1){
                			y=0;
                			x++;
                			if (x>Envi.rowCount-1){
                				x=0;
                			}
                		}
                	}
				}while(wordSet==false&&(x!=startx||y!=starty));
            }
            // If we couldn't fit the word give up and move on
            if (wordSet==false){
            	System.out.println("Word '" + ws.word + "' dropped, too long or no suitable space left.");
            	
            	// The dropped word leaves wordList. i-- keeps the next word, now at index i, from
            	// being skipped. gridFilled false makes prepareGameView try again with a new list.
            	Envi.wordList.remove(i);
            	i--;
            	Envi.gridFilled=false;
            	
            }
            
        }

        int x, y;
        for (x=0; x<Envi.rowCount; x++) {
        	for (y=0;y< Envi.columnCount;y++){
        		if (Envi.letters[x][y]==' '){
        			int ax=(int)(Math.random()* LETTERS.length());
        			Envi.letters[x][y]= LETTERS.charAt(ax);
        		}
        	}
        }
    }
       
    
    //only called when word length is not larger than the maximum grid edge size

    private boolean addWord(WordGame ws, int x, int y){
        // how to move for next letter
        int dx, dy;
        // loop conter, cell we are looking at, number of tries
        int i, ex, ey, tries;
        // Flag to determine if the word fits or not
        boolean fit;

        // Generate a random direction
        dy = (int)(Math.random() * 3) - 1;
        // dy steps the first index of letters and dx the second. Each is -1, 0 or 1.
        dx = (int)(Math.random() * 3) - 1;
        // Nine tries walk all nine (dy, dx) pairs once, starting from the random one. 0,0 is
        // always rejected.
        tries=0;

        // We will make up to 9 attempts to add a word
        do{
        	fit=true;

        	// Check if the word fits in the direction chosen, if not try a new direction
        	ex=x+(ws.word.length()-1)*dy; ey=y+(ws.word.length()-1)*dx;
        	if(dx == 0 && dy == 0) // 0,0 not a valid direction
        		fit=false;
        	else if (ex < 0 || ex >=Envi.rowCount || ey < 0 || ey >= Envi.columnCount)
        		fit=false;
        	else{

        		for (i=0 ; i < ws.word.length(); i++){
        			char c=Envi.letters[x+(i*dy)][y+(i*dx)];
        			if (c!=' '){
        				
        				// Words may cross only where the cell already holds the same letter.
        				if (c!=ws.word.charAt(i)){
        					fit=false;
        	            }
        			}
        		}
        	}

        	// If we didn't fit on any attempts for this word, we'll return failure
        	tries++;
        	//direction scanner shift
        	if(fit == false){
        		
        		dx++;
	            if(dx > 1){
	                dx = -1;
	                dy++;
	                if(dy > 1) dy = -1;
	            }
	        }
        } while(fit == false && tries <= 8);
        
       // Counts diagonal placements, since only diagonals have both steps non-zero.
       if (fit&& dy != 0 && dx != 0){
    	   Envi.diagonalWordCount++;
       }
        // If the word fit then add it to the grid
        if (fit){
            for (i=0;i<ws.word.length();i++){
            	Envi.letters[x+(i*dy)][y+(i*dx)]=ws.word.charAt(i) ;
            }
        }

      return fit;
    }
}
