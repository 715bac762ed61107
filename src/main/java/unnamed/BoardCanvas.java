/*
 * Draws and drives a 9×9 number-grid game on a MIDP Canvas. It copies the grid, colours and timer
 * digits from the midlet, paints the board into an off-screen image, and lets the player move a
 * cursor and pick digits with keys or touch. Until the first input, paint lays everything out on
 * each call; it then composes the board image, a block-pixel timer, cursor frames, a 3×4 digit
 * picker and a message box. keyPressed and pointerPressed write the chosen value into grid,
 * repaint only that cell through redrawCell and call onCellChanged, which hands checking to the
 * midlet. The drawDigit methods share drawGraphics, glyphX, glyphY and scale with their callers.
 */
package unnamed;

import Sudoku.Sudoku_2;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The canvas is also its own CommandListener. paint registers it again and adds the commands that
 * fit the current flags on every call.
 */
public final class BoardCanvas extends Canvas implements CommandListener {
   public Sudoku_2 midlet;
   /**
    * Scheme codes for colour slots 1–19, copied from the midlet; slot 0 is never read. During
    * layout, codes 1–10 replace the slot's RGB with a fixed triple, and any other code keeps the
    * copied colour.
    */
   public int[] colorScheme = new int[20];
   public boolean allCorrect = false;
   public boolean highlightLines;
   public boolean generationPending = false;
   public boolean enteringPuzzle = false;
   public boolean customGame = false;
   public boolean gameOver = false;
   public boolean autoChecking;
   public boolean paused = false;
   public boolean pickerOpen;
   /**
    * 1-based cursor column and row, kept within 1..9 by keyPressed. Both start at 5, the middle
    * cell.
    */
   public int cursorCol = 5;
   public int cursorRow = 5;
   /**
    * Cursor position in board-image pixels, offset so that the cell fill starts at cursorPixelX +
    * 2*scale - 1. paint adds the board origin and 2*(scale-1), so the frame falls one pixel
    * outside the fill. It must stay in step with cursorCol and cursorRow; both input handlers
    * recompute it from them.
    */
   public int cursorPixelX = 1;
   public int cursorPixelY = 1;
   public int boardX = 0;
   public int boardY = 0;
   public int pickerX;
   public int pickerY;
   public int blockOffsetX;
   public int blockOffsetY;
   /**
    * 0 means normal input. 1 shows the message box, and the next key or tap only sets it back to
    * 0.
    */
   public int messageMode;
   public int showPending = 0;
   /**
    * cellSize, scale and topOffset are set by the layout in paint. scale is the pixel size of one
    * glyph block and also widens the grid lines, so the cell pitch is cellSize + scale - 1.
    */
   public int cellSize;
   public int scale;
   public int digitOffsetX;
   public int digitOffsetY;
   public int previousValue;
   /**
    * Only keyPressed and pointerPressed set this. Until then, paint redoes the layout, the colour
    * overrides and the board and picker images on every repaint.
    */
   public boolean layoutDone = false;
   /**
    * Once any input has arrived, layout stops re-centring the cursor pixels.
    */
   public boolean cursorMoved = false;
   public int pickerCursorY;
   public int pickerCursorX;
   public boolean pickerCursorPlaced;
   public int cellSizeByWidth;
   public int topOffset;
   public boolean showTimer = true;
   public boolean arrowMoved;
   public Font font;
   /**
    * Colour table indexed [channel][slot], with channels 1–3 passed to setColor as red, green and
    * blue; row 0 and slot 0 stay unused. Slot roles follow from the drawing code: for example 9
    * fills the background, 10 draws the cursor frame and 12 draws the timer digits.
    */
   public int[][] colors = new int[4][20];
   /**
    * Indexed [col][row] from 0, while cursorCol and cursorRow run 1–9, hence the "- 1" at every
    * access. The tens digit picks the drawing layer and the units digit the glyph: 0 is empty, 1–9
    * are plain, 11–19 sit on a slot 4 fill, and 21–29 and 31–39 draw in slots 2 and 5. During
    * play, selecting a cell above 19 shows the message instead of the picker.
    */
   public int[][] grid = new int[9][9];
   /**
    * Six timer digits in slots 1–6, with slot 0 unused. paint draws slot 6 leftmost and slot 1
    * rightmost.
    */
   public int[] timeDigits = new int[7];
   public boolean hideBack = false;
   public boolean checkPending = false;
   public boolean hintsDisabled = false;
   public Image boardImage;
   public Image pickerImage;
   public Image timerImage;
   /**
    * Target of the drawDigit methods. It points at whichever image last opened it, which is the
    * picker image after layout.
    */
   public Graphics drawGraphics;
   public Graphics timerGraphics;
   public int pickedValue;
   public int touchCol;
   public int touchRow;
   public int blockRowShift;
   public int blockColShift;
   /**
    * 20 while entering a puzzle, so typed digits land in the 21–29 band; otherwise 0.
    */
   public int noteOffset;
   public boolean valueEntered;
   public boolean messageDismissed;
   public boolean pickerTouched;
   public boolean boardFull;
   public boolean markSolved = false;
   public int digitGap;
   public int digitIndex;
   public int digitSpacing;
   public int digitX;
   public int shadeToggle;
   public int shadeCount;
   public int cellX;
   public int cellY;
   public int glyphX;
   public int glyphY;
   public int pickerDigit;
   public int messageX;
   public int messageY;
   public Command exitCommand;
   public Command checkCommand;
   public Command saveCommand;
   public Command solveCommand;
   public Command backCommand;
   public Command playCommand;
   public Command hintCommand;

   /**
    * Copies the playing state out of the midlet: the working grid, the timer setting, colour slots
    * 1–19 and timer digits 1–6, each array from index 1. It also zeroes the midlet's tickCounter.
    * The commands are created here, but paint adds them.
    */
   public BoardCanvas(Sudoku_2 midlet) {
      this.midlet = midlet;
      // Exit and Back share type BACK and priority 4; paint decides which of them is on screen.
      this.exitCommand = new Command(midlet.labels[20], Command.BACK, 4);
      this.checkCommand = new Command(midlet.labels[36], Command.SCREEN, 1);
      this.saveCommand = new Command(midlet.labels[5], Command.SCREEN, 2);
      this.solveCommand = new Command(midlet.labels[26], Command.SCREEN, 1);
      this.backCommand = new Command(midlet.labels[1], Command.BACK, 4);
      this.playCommand = new Command(midlet.labels[32], Command.SCREEN, 1);
      this.hintCommand = new Command(midlet.labels[28], Command.SCREEN, 3);

      for(int col = 0; col < 9; ++col) {
         for(int row = 0; row < 9; ++row) {
            this.grid[col][row] = midlet.workingGrid[col][row];
         }
      }

      this.showTimer = midlet.showTime;

      for(int index = 1; index < 20; ++index) {
         this.colorScheme[index] = midlet.colorIndices[index];

         for(int channel = 1; channel < 4; ++channel) {
            this.colors[channel][index] = midlet.colors[channel][index];
         }
      }

      midlet.tickCounter = 0;

      for(int position = 1; position < 7; ++position) {
         this.timeDigits[position] = midlet.savedTimer[position];
      }

      this.autoChecking = midlet.autoChecking;
      this.highlightLines = midlet.highlightLines;
      this.showPending = 1;
   }

   /**
    * Each branch tests for one command. The final repaint runs whatever was chosen, so paint can
    * add the commands that fit the new flags.
    */
   public final void commandAction(Command command, Displayable displayable) {
      if(command == this.exitCommand) {
         this.midlet.showExitConfirm();
      }

      if(command == this.checkCommand) {
         this.checkBoard();
      }

      if(command == this.saveCommand) {
         this.midlet.showSaveMenu();
      }

      if(command == this.solveCommand) {
         // Only raises the midlet's solveRequested flag; nothing in this class acts on it.
         this.midlet.solveRequested = 1;
      }

      // Back copies midlet.solutionGrid into grid, rebuilds the whole board image and re-enters
      // puzzle entry with gameOver cleared. The command must be removed here because paint only
      // ever adds commands.
      if(command == this.backCommand) {
         System.gc();

         for(int col = 0; col < 9; ++col) {
            for(int row = 0; row < 9; ++row) {
               this.grid[col][row] = this.midlet.solutionGrid[col][row];
            }
         }

         this.update();
         // This formula matches keyPressed's pixel formula for row and column 5. With cellSize 24
         // and scale 2 it gives 4*25 + 2 + 1 = 103.
         this.cursorPixelY = 4 * (this.cellSize + this.scale - 1) + this.scale + 1;
         this.cursorPixelX = 4 * (this.cellSize + this.scale - 1) + this.scale + 1;
         this.gameOver = false;
         this.enteringPuzzle = true;
         this.removeCommand(this.backCommand);
         this.repaint();
      }

      // Play leaves entry mode: it clears the custom flag and the picker, turns hints off, zeroes
      // the timer and centres the cursor frame. Exit and Play are removed. Since gameOver stays
      // false, the next paint adds Exit back, but not Play, because customGame is now false.
      if(command == this.playCommand) {
         this.enteringPuzzle = false;
         this.customGame = false;
         this.hintsDisabled = true;
         this.cursorPixelY = 4 * (this.cellSize + this.scale - 1) + this.scale + 1;
         this.cursorPixelX = 4 * (this.cellSize + this.scale - 1) + this.scale + 1;
         this.pickerOpen = false;
         this.removeCommand(this.exitCommand);
         this.removeCommand(this.playCommand);

         for(int position = 1; position < 7; ++position) {
            this.timeDigits[position] = 0;
         }

         this.repaint();
         this.paused = true;
      }

      if(command == this.hintCommand) {
         this.midlet.showHintMenu();
      }

      this.repaint();
   }

   /**
    * Composes the screen in a fixed order: layout, timer image, background, board image, highlight
    * bands, cursor frame, timer, picker and its cursor, commands, and finally the message box.
    * Later draws cover earlier ones, so the picker and the message always lie over the board.
    */
   public final void paint(Graphics graphics) {
      if(!this.layoutDone) {
         this.font = graphics.getFont();

         // Codes 1 to 10 each overwrite the slot's red, green and blue with a fixed triple; for
         // example, code 3 gives (0, 255, 0). Codes outside 1–10 leave the colour copied from the
         // midlet.
         for(int index = 1; index < 20; ++index) {
            if(this.colorScheme[index] == 1) {
               this.colors[1][index] = 0;
               this.colors[2][index] = 0;
               this.colors[3][index] = 255;
            }

            if(this.colorScheme[index] == 2) {
               this.colors[1][index] = 255;
               this.colors[2][index] = 0;
               this.colors[3][index] = 0;
            }

            if(this.colorScheme[index] == 3) {
               this.colors[1][index] = 0;
               this.colors[2][index] = 255;
               this.colors[3][index] = 0;
            }

            if(this.colorScheme[index] == 4) {
               this.colors[1][index] = 255;
               this.colors[2][index] = 128;
               this.colors[3][index] = 0;
            }

            if(this.colorScheme[index] == 5) {
               this.colors[1][index] = 255;
               this.colors[2][index] = 255;
               this.colors[3][index] = 0;
            }

            if(this.colorScheme[index] == 6) {
               this.colors[1][index] = 128;
               this.colors[2][index] = 0;
               this.colors[3][index] = 255;
            }

            if(this.colorScheme[index] == 7) {
               this.colors[1][index] = 0;
               this.colors[2][index] = 255;
               this.colors[3][index] = 255;
            }

            if(this.colorScheme[index] == 8) {
               this.colors[1][index] = 0;
               this.colors[2][index] = 0;
               this.colors[3][index] = 0;
            }

            if(this.colorScheme[index] == 9) {
               this.colors[1][index] = 255;
               this.colors[2][index] = 255;
               this.colors[3][index] = 255;
            }

            if(this.colorScheme[index] == 10) {
               this.colors[1][index] = 128;
               this.colors[2][index] = 128;
               this.colors[3][index] = 128;
            }
         }

         // later passes refine the cell size once the line scale is known
         for(int pass = 0; pass < 3; ++pass) {
            // Pass 0 assumes 1-pixel lines; passes 1 and 2 subtract the line space for the current
            // scale. With the timer shown, the height is divided by 10, leaving one cell of
            // headroom. Example for a 240×320 screen with timer: pass 0 gives 31 by height and 26
            // by width, so cellSize 26 and scale 2. Pass 1 gives 29 and 24, so 24, still scale 2.
            // Pass 2 keeps 24 and sets topOffset to 26.
            if(pass == 0) {
               if(this.showTimer) {
                  this.cellSize = (this.getHeight() - 6) / 10;
               } else {
                  this.cellSize = (this.getHeight() - 6) / 9;
               }

               this.cellSizeByWidth = (this.getWidth() - 6) / 9;
            } else {
               if(this.showTimer) {
                  this.cellSize = (this.getHeight() - 6 * this.scale - 9 * (this.scale - 1)) / 10;
               } else {
                  this.cellSize = (this.getHeight() - 6 * this.scale - 9 * (this.scale - 1)) / 9;
               }

               this.cellSizeByWidth = (this.getWidth() - 6 * this.scale - 6 * (this.scale - 1)) / 9;
            }

            if(this.cellSizeByWidth < this.cellSize) {
               this.cellSize = this.cellSizeByWidth;
            }

            // The 9-pixel floor keeps scale, which is cellSize / 9, at 1 or more.
            if(this.cellSize < 9) {
               this.cellSize = 9;
            }

            // Only the last pass adds the thicker lines' extra 2*(scale-1) to the timer headroom.
            if(pass == 2) {
               if(this.showTimer) {
                  this.topOffset = this.cellSize + 2 * (this.scale - 1);
               } else {
                  this.topOffset = 0;
               }
            } else if(this.showTimer) {
               this.topOffset = this.cellSize;
            } else {
               this.topOffset = 0;
            }

            // scale is frozen after pass 1, so pass 2 recomputes cellSize with the same scale that
            // pass 1 derived.
            if(pass < 2) {
               this.scale = this.cellSize / 9;
            }
         }

         // Centres a glyph 5 blocks wide and 8 tall inside the cell fill. For cellSize 24 and
         // scale 2 this gives offsets 9 and 6, so a glyph in column 0 spans x 10–19 within a fill
         // covering 4–26.
         this.digitOffsetX = (this.cellSize - 1 - 5 * this.scale) / 2 + 1 + 2 * (this.scale - 1);
         this.digitOffsetY = (this.cellSize - 1 - 8 * this.scale) / 2 + 1 + 2 * (this.scale - 1);
         // Centres the board image, which is 9*cellSize + 5 + 14*(scale-1) pixels square. With the
         // example numbers it is 235, so boardX = (240-235)/2 = 2 and boardY = (320-260)/2 = 30
         // including the timer row. A negative boardY is raised to 0.
         this.boardX = (this.getWidth() - (9 * this.cellSize + 5 + 14 * (this.scale - 1))) / 2;
         if(this.showTimer) {
            this.boardY = (this.getHeight() - (10 * this.cellSize + 6 + 14 * (this.scale - 1))) / 2;
         } else {
            this.boardY = (this.getHeight() - (9 * this.cellSize + 5 + 14 * (this.scale - 1))) / 2;
         }

         if(this.boardY < 0) {
            this.boardY = 0;
         }

         // Until input moves the cursor, its pixels are reset to the middle cell on each layout so
         // they match the new cellSize.
         if(!this.cursorMoved) {
            this.cursorPixelY = 4 * (this.cellSize + this.scale - 1) + this.scale + 1;
            this.cursorPixelX = 4 * (this.cellSize + this.scale - 1) + this.scale + 1;
         }

         // The message box is as wide as label 22 plus one font height on each side and two font
         // heights tall, centred in the clip area.
         this.messageX = graphics.getClipWidth() / 2 - (this.font.stringWidth(this.midlet.labels[22]) + 2 * this.font.getHeight()) / 2;
         this.messageY = graphics.getClipHeight() / 2 - 2 * this.font.getHeight() / 2;
         // The timer image is as wide as the board and 8*scale tall, one glyph row.
         this.timerImage = Image.createImage(9 * this.cellSize + 5 + 14 * (this.scale - 1), 8 * this.scale);
         this.timerGraphics = this.timerImage.getGraphics();
         // update must run before buildPicker, because buildPicker leaves drawGraphics on the
         // picker image.
         this.update();
         this.buildPicker();
      }

      // The timer image is refreshed only during normal play; while entering a puzzle or after
      // game over it is neither refreshed nor drawn.
      if(this.showTimer && !this.gameOver && !this.enteringPuzzle) {
         this.timerGraphics.setColor(this.colors[1][9], this.colors[2][9], this.colors[3][9]);
         this.timerGraphics.fillRect(graphics.getClipX(), graphics.getClipY(), graphics.getClipX() + graphics.getClipWidth(), graphics.getClipY() + graphics.getClipHeight());
         this.timerGraphics.setColor(this.colors[1][12], this.colors[2][12], this.colors[3][12]);
         // Each of the six positions sits digitX blocks from the left. The offset adds five blocks
         // per glyph, a spacing that grows by scale per position, and an extra gap of 2*scale from
         // position 3 and 4*scale from position 5 for the colon dots. With scale 2, positions 1 to
         // 6 get digitX 2, 9, 20, 27, 38 and 45. digitIndex = 7 - position puts timeDigits[6]
         // first.
         this.digitSpacing = -1;

         for(int position = 1; position < 7; ++position) {
            this.digitSpacing += 1 * this.scale;
            this.digitIndex = 7 - position;
            this.digitGap = 0;
            if(position > 2) {
               this.digitGap = 2 * this.scale;
            }

            if(position > 4) {
               this.digitGap = 4 * this.scale;
            }

            this.digitX = (position - 1) * 5 + this.digitGap + this.digitSpacing + 1;
            // Two dots are drawn 3*scale blocks left of positions 3 and 5, splitting the six
            // digits into three pairs. With scale 2, the first dots sit at x 30.
            if(position == 3) {
               this.timerGraphics.fillRect((1 + this.digitX - 3 * this.scale) * this.scale, 2 * this.scale, 1 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX - 3 * this.scale) * this.scale, 6 * this.scale, 1 * this.scale, 1 * this.scale);
            }

            if(position == 5) {
               this.timerGraphics.fillRect((1 + this.digitX - 3 * this.scale) * this.scale, 2 * this.scale, 1 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX - 3 * this.scale) * this.scale, 6 * this.scale, 1 * this.scale, 1 * this.scale);
            }

            // These branches repeat the drawDigit glyph shapes, plus a zero, but in block units
            // multiplied by scale and drawn into timerGraphics.
            if(this.timeDigits[this.digitIndex] == 0) {
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 0 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 6 * this.scale);
               this.timerGraphics.fillRect((4 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 6 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 7 * this.scale, 3 * this.scale, 1 * this.scale);
            }

            if(this.timeDigits[this.digitIndex] == 1) {
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((2 + this.digitX) * this.scale, 0 * this.scale, 1 * this.scale, 8 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 7 * this.scale, 3 * this.scale, 1 * this.scale);
            }

            if(this.timeDigits[this.digitIndex] == 2) {
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 0 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((4 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 3 * this.scale);
               this.timerGraphics.fillRect((3 + this.digitX) * this.scale, 4 * this.scale, 1 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((2 + this.digitX) * this.scale, 5 * this.scale, 1 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 6 * this.scale, 1 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 7 * this.scale, 5 * this.scale, 1 * this.scale);
            }

            if(this.timeDigits[this.digitIndex] == 3) {
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 0 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((4 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 2 * this.scale);
               this.timerGraphics.fillRect((2 + this.digitX) * this.scale, 3 * this.scale, 2 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((4 + this.digitX) * this.scale, 4 * this.scale, 1 * this.scale, 3 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 7 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 6 * this.scale, 1 * this.scale, 1 * this.scale);
            }

            if(this.timeDigits[this.digitIndex] == 4) {
               this.timerGraphics.fillRect((3 + this.digitX) * this.scale, 0 * this.scale, 1 * this.scale, 8 * this.scale);
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 5 * this.scale, 5 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((2 + this.digitX) * this.scale, 0 * this.scale, 1 * this.scale, 2 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 2 * this.scale, 1 * this.scale, 2 * this.scale);
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 4 * this.scale, 1 * this.scale, 1 * this.scale);
            }

            if(this.timeDigits[this.digitIndex] == 5) {
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 0 * this.scale, 5 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 3 * this.scale);
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 3 * this.scale, 4 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((4 + this.digitX) * this.scale, 4 * this.scale, 1 * this.scale, 3 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 7 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 6 * this.scale, 1 * this.scale, 1 * this.scale);
            }

            if(this.timeDigits[this.digitIndex] == 6) {
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 0 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 6 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 3 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((4 + this.digitX) * this.scale, 4 * this.scale, 1 * this.scale, 3 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 7 * this.scale, 3 * this.scale, 1 * this.scale);
            }

            if(this.timeDigits[this.digitIndex] == 7) {
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 0 * this.scale, 5 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((4 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 2 * this.scale);
               this.timerGraphics.fillRect((3 + this.digitX) * this.scale, 3 * this.scale, 1 * this.scale, 2 * this.scale);
               this.timerGraphics.fillRect((2 + this.digitX) * this.scale, 5 * this.scale, 1 * this.scale, 3 * this.scale);
            }

            if(this.timeDigits[this.digitIndex] == 8) {
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 0 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 3 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 7 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 2 * this.scale);
               this.timerGraphics.fillRect((4 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 2 * this.scale);
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 4 * this.scale, 1 * this.scale, 3 * this.scale);
               this.timerGraphics.fillRect((4 + this.digitX) * this.scale, 4 * this.scale, 1 * this.scale, 3 * this.scale);
            }

            if(this.timeDigits[this.digitIndex] == 9) {
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 0 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 4 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((1 + this.digitX) * this.scale, 7 * this.scale, 3 * this.scale, 1 * this.scale);
               this.timerGraphics.fillRect((0 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 3 * this.scale);
               this.timerGraphics.fillRect((4 + this.digitX) * this.scale, 1 * this.scale, 1 * this.scale, 6 * this.scale);
            }
         }
      }

      // The screen background uses slot 9, the same slot as the timer image fill.
      graphics.setColor(this.colors[1][9], this.colors[2][9], this.colors[3][9]);
      graphics.fillRect(graphics.getClipX(), graphics.getClipY(), graphics.getClipX() + graphics.getClipWidth(), graphics.getClipY() + graphics.getClipHeight());
      // Drawing the board at boardY + topOffset leaves the timer headroom above it.
      graphics.drawImage(this.boardImage, this.boardX, this.boardY + this.topOffset, Graphics.TOP | Graphics.LEFT);
      if(!this.gameOver) {
         // Each step grows the rectangle outward by one pixel, so scale steps give a band scale
         // pixels thick. One band covers the cursor's column through all nine rows, and the other
         // covers its row.
         if(this.highlightLines) {
            graphics.setColor(this.colors[1][11], this.colors[2][11], this.colors[3][11]);

            for(int line = 0; line < this.scale; ++line) {
               graphics.drawRect(this.cursorPixelX + this.boardX + 2 * (this.scale - 1) - line, this.boardY + this.topOffset + 2 * this.scale - 1 - line, this.cellSize + 2 * line, 9 * (this.cellSize + this.scale - 1) + this.scale + 2 * line + 1);
               graphics.drawRect(this.boardX + 2 * this.scale - 1 - line, this.cursorPixelY + this.boardY + this.topOffset + 2 * (this.scale - 1) - line, 9 * (this.cellSize + this.scale - 1) + this.scale + 2 * line + 1, this.cellSize + 2 * line);
            }
         }

         // The cursor frame uses slot 10 and is 2*scale pixels thick. It is drawn after the bands
         // so it lies on top.
         graphics.setColor(this.colors[1][10], this.colors[2][10], this.colors[3][10]);

         for(int line = 0; line < 2 * this.scale; ++line) {
            graphics.drawRect(this.cursorPixelX + this.boardX + 2 * (this.scale - 1) - line, this.cursorPixelY + this.boardY + this.topOffset + 2 * (this.scale - 1) - line, this.cellSize + 2 * line, this.cellSize + 2 * line);
         }
      }

      if(this.showTimer && !this.gameOver && !this.enteringPuzzle) {
         // The timer sits at boardY + digitOffsetY, inside the topOffset headroom above the board
         // image.
         graphics.drawImage(this.timerImage, this.boardX, this.boardY + this.digitOffsetY, Graphics.TOP | Graphics.LEFT);
      }

      // Clearing this while the picker is closed makes the next opening start its cursor on the
      // centre key.
      if(!this.pickerOpen) {
         this.pickerCursorPlaced = false;
      }

      if(this.messageMode == 0 && this.pickerOpen) {
         // The picker opens half a cell right of and below the cursor cell, and flips left or up
         // by its own size when it would pass the screen edge. Example: the width is 3*24 + 3 + 6
         // = 81; at column 9 the origin 12 + 205 + 2 = 219 would end at 300 > 240, so it moves to
         // 138. Both input handlers repeat this because they test hits against pickerX and
         // pickerY.
         this.pickerX = this.cellSize / 2 + this.cursorPixelX + this.boardX;
         this.pickerY = this.cellSize / 2 + this.cursorPixelY + this.boardY + this.topOffset;
         if(this.pickerX + 3 * this.cellSize + 3 + 6 * (this.scale - 1) > this.getWidth()) {
            this.pickerX -= 3 * this.cellSize + 3 + 6 * (this.scale - 1);
         }

         if(this.pickerY + 4 * this.cellSize + 3 + 7 * (this.scale - 1) > this.getHeight()) {
            this.pickerY -= 4 * this.cellSize + 3 + 7 * (this.scale - 1);
         }

         graphics.drawImage(this.pickerImage, this.pickerX, this.pickerY, Graphics.TOP | Graphics.LEFT);
         // The first paint after opening places the picker cursor on the second column and row,
         // the key for 5.
         if(!this.pickerCursorPlaced) {
            this.pickerCursorPlaced = true;
            this.pickerCursorX = this.pickerX + 2 * this.scale - 1 + this.cellSize + this.scale - 1;
            this.pickerCursorY = this.pickerY + 2 * this.scale - 1 + this.cellSize + this.scale - 1;
         }
      }

      if(this.messageMode == 0 && this.pickerOpen) {
         graphics.setColor(this.colors[1][16], this.colors[2][16], this.colors[3][16]);

         for(int line = 0; line < 2 * this.scale; ++line) {
            graphics.drawRect(this.pickerCursorX - line, this.pickerCursorY - line, this.cellSize + 2 * line, this.cellSize + 2 * line);
         }
      }

      // MIDP ignores addCommand for a command already on the screen, so adding on every paint
      // keeps a single copy. Commands are removed only in commandAction.
      if(!this.gameOver) {
         this.addCommand(this.exitCommand);
      }

      if(this.customGame) {
         this.addCommand(this.playCommand);
      }

      // At game over, Back is shown unless hideBack, in which case Exit is shown. Entry mode shows
      // Solve. Normal play shows Save, Check only without auto-checking, and Hint unless hints are
      // disabled.
      if(!this.customGame) {
         if(this.gameOver) {
            if(!this.hideBack) {
               this.addCommand(this.backCommand);
            } else {
               this.addCommand(this.exitCommand);
            }
         }

         if(!this.gameOver && this.enteringPuzzle) {
            this.addCommand(this.solveCommand);
         }

         if(!this.gameOver && !this.enteringPuzzle) {
            if(!this.autoChecking) {
               this.addCommand(this.checkCommand);
            }

            this.addCommand(this.saveCommand);
            if(!this.hintsDisabled) {
               this.addCommand(this.hintCommand);
            }
         }
      }

      this.setCommandListener(this);
      this.timerGraphics.drawImage(this.timerImage, 0, 0, Graphics.TOP | Graphics.LEFT);
      // The message box is a slot 17 frame 2*scale wide around a slot 18 panel. Label 22 is drawn
      // in slot 19, one font height in from the left and roughly centred vertically.
      if(this.messageMode == 1) {
         graphics.setColor(this.colors[1][17], this.colors[2][17], this.colors[3][17]);
         graphics.fillRect(this.messageX - 2 * this.scale + 1, this.messageY - 2 * this.scale + 1, this.font.stringWidth(this.midlet.labels[22]) + 2 * this.font.getHeight() + 4 * this.scale - 1, 2 * this.font.getHeight() + 4 * this.scale - 1);
         graphics.setColor(this.colors[1][18], this.colors[2][18], this.colors[3][18]);
         graphics.fillRect(this.messageX + 1, this.messageY + 1, this.font.stringWidth(this.midlet.labels[22]) + 2 * this.font.getHeight() - 1, 2 * this.font.getHeight() - 1);
         graphics.setColor(this.colors[1][19], this.colors[2][19], this.colors[3][19]);
         graphics.drawString(this.midlet.labels[22], this.messageX + this.font.getHeight(), this.messageY + this.font.getHeight() / 2 + (this.font.getHeight() - this.font.getBaselinePosition()) / 2, Graphics.TOP | Graphics.LEFT);
      }

   }

   /**
    * Every key first sets layoutDone and cursorMoved, so the layout stops changing. After game
    * over, keys only repaint, and while the message shows a key just closes it. Otherwise an open
    * picker takes the key first. Only when that entered no value and left the picker closed does
    * the key move the board cursor or open the picker. The cursor pixels are then recomputed.
    */
   public final void keyPressed(int keyCode) {
      this.valueEntered = false;
      this.cursorMoved = true;
      this.layoutDone = true;
      if(!this.gameOver) {
         this.paused = false;
         if(this.messageMode == 1) {
            this.pickerOpen = false;
         }

         this.arrowMoved = false;
         if(this.messageMode == 0) {
            if(this.pickerOpen) {
               // The picker origin is recomputed here because the hit and edge tests below compare
               // against it.
               this.pickerX = this.cellSize / 2 + this.cursorPixelX + this.boardX;
               this.pickerY = this.cellSize / 2 + this.cursorPixelY + this.boardY + this.topOffset;
               if(this.pickerX + 3 * this.cellSize + 3 + 6 * (this.scale - 1) > this.getWidth()) {
                  this.pickerX -= 3 * this.cellSize + 3 + 6 * (this.scale - 1);
               }

               if(this.pickerY + 4 * this.cellSize + 3 + 7 * (this.scale - 1) > this.getHeight()) {
                  this.pickerY -= 4 * this.cellSize + 3 + 7 * (this.scale - 1);
               }

               if(this.getGameAction(keyCode) == Canvas.UP) {
                  // The picker cursor moves one key pitch, cellSize + scale - 1, per step. Moving
                  // down into the bottom row snaps a left or right cursor to the middle, and left
                  // and right are ignored on that row. The only bottom key reachable this way is
                  // the middle one, the zero.
                  this.pickerCursorY -= this.cellSize + this.scale - 1;
               }

               if(this.getGameAction(keyCode) == Canvas.DOWN) {
                  this.pickerCursorY += this.cellSize + this.scale - 1;
                  if(this.pickerCursorX == this.pickerX + (2 * this.scale - 1) && this.pickerCursorY == this.pickerY + (2 * this.scale - 1) + 3 * (this.cellSize + (this.scale - 1))) {
                     this.pickerCursorX += this.cellSize + this.scale - 1;
                  }

                  if(this.pickerCursorX == this.pickerX + (2 * this.scale - 1) + 2 * (this.cellSize + (this.scale - 1)) && this.pickerCursorY == this.pickerY + (2 * this.scale - 1) + 3 * (this.cellSize + (this.scale - 1))) {
                     this.pickerCursorX -= this.cellSize + this.scale - 1;
                  }
               }

               if(this.getGameAction(keyCode) == Canvas.LEFT && this.pickerCursorY != this.pickerY + (2 * this.scale - 1) + 3 * (this.cellSize + (this.scale - 1))) {
                  this.pickerCursorX -= this.cellSize + this.scale - 1;
               }

               if(this.getGameAction(keyCode) == Canvas.RIGHT && this.pickerCursorY != this.pickerY + (2 * this.scale - 1) + 3 * (this.cellSize + (this.scale - 1))) {
                  this.pickerCursorX += this.cellSize + this.scale - 1;
               }

               // Captured before any write so that onCellChanged can tell whether the cell really
               // changed.
               this.previousValue = this.grid[this.cursorCol - 1][this.cursorRow - 1];
               if(this.getGameAction(keyCode) == Canvas.FIRE) {
                  // The key number comes from the picker cursor offsets divided by cellSize: col +
                  // 1 + 3*row. With cellSize 24 and scale 2, the starting cursor is 27 pixels in
                  // each way, giving 1 + 1 + 3 = 5. The middle bottom key is 77 pixels down, row
                  // 3, giving 11, which clears the cell.
                  this.pickedValue = (this.pickerCursorX - (this.pickerX + 1)) / this.cellSize + 1 + (this.pickerCursorY - (this.pickerY + 1)) / this.cellSize * 3;
                  if(this.pickedValue == 11) {
                     this.grid[this.cursorCol - 1][this.cursorRow - 1] = 0;
                     this.pickedValue = 0;
                  } else {
                     this.grid[this.cursorCol - 1][this.cursorRow - 1] = this.pickedValue;
                  }

                  // In entry mode a non-zero pick moves into the 21–29 band. Such cells draw in
                  // slot 2 and later show the message instead of the picker during play.
                  if(this.enteringPuzzle && this.grid[this.cursorCol - 1][this.cursorRow - 1] > 0) {
                     this.grid[this.cursorCol - 1][this.cursorRow - 1] += 20;
                     this.pickedValue += 20;
                  }

                  // valueEntered stops the cursor block below from treating this same FIRE as a
                  // request to reopen the picker.
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, this.pickedValue);
                  this.pickerOpen = false;
                  this.valueEntered = true;
                  this.onCellChanged();
               }

               // Keeps the picker cursor within three columns and four rows. A step past the left
               // or top edge lands on the first key of that line.
               if(this.pickerCursorX > this.pickerX + 2 * (this.cellSize + (this.scale - 1)) + (2 * this.scale - 1)) {
                  this.pickerCursorX = this.pickerX + 2 * (this.cellSize + (this.scale - 1)) + (2 * this.scale - 1);
               }

               if(this.pickerCursorX < this.pickerX) {
                  this.pickerCursorX = this.pickerX + (2 * this.scale - 1);
               }

               if(this.pickerCursorY > this.pickerY + 3 * (this.cellSize + (this.scale - 1)) + (2 * this.scale - 1)) {
                  this.pickerCursorY = this.pickerY + 3 * (this.cellSize + (this.scale - 1)) + (2 * this.scale - 1);
               }

               if(this.pickerCursorY < this.pickerY) {
                  this.pickerCursorY = this.pickerY + (2 * this.scale - 1);
               }

               // Keys 1–9 type a value directly, adding 20 during entry; 0 clears the cell; * and
               // # just close the picker.
               this.noteOffset = 0;
               if(this.enteringPuzzle) {
                  this.noteOffset = 20;
               }

               if(keyCode == Canvas.KEY_NUM1) {
                  this.grid[this.cursorCol - 1][this.cursorRow - 1] = 1 + this.noteOffset;
                  this.pickerOpen = false;
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, 1 + this.noteOffset);
                  this.valueEntered = true;
                  this.onCellChanged();
               }

               if(keyCode == Canvas.KEY_NUM2) {
                  this.grid[this.cursorCol - 1][this.cursorRow - 1] = 2 + this.noteOffset;
                  this.pickerOpen = false;
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, 2 + this.noteOffset);
                  this.valueEntered = true;
                  this.onCellChanged();
               }

               if(keyCode == Canvas.KEY_NUM3) {
                  this.grid[this.cursorCol - 1][this.cursorRow - 1] = 3 + this.noteOffset;
                  this.pickerOpen = false;
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, 3 + this.noteOffset);
                  this.valueEntered = true;
                  this.onCellChanged();
               }

               if(keyCode == Canvas.KEY_NUM4) {
                  this.grid[this.cursorCol - 1][this.cursorRow - 1] = 4 + this.noteOffset;
                  this.pickerOpen = false;
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, 4 + this.noteOffset);
                  this.valueEntered = true;
                  this.onCellChanged();
               }

               if(keyCode == Canvas.KEY_NUM5) {
                  this.grid[this.cursorCol - 1][this.cursorRow - 1] = 5 + this.noteOffset;
                  this.pickerOpen = false;
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, 5 + this.noteOffset);
                  this.valueEntered = true;
                  this.onCellChanged();
               }

               if(keyCode == Canvas.KEY_NUM6) {
                  this.grid[this.cursorCol - 1][this.cursorRow - 1] = 6 + this.noteOffset;
                  this.pickerOpen = false;
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, 6 + this.noteOffset);
                  this.valueEntered = true;
                  this.onCellChanged();
               }

               if(keyCode == Canvas.KEY_NUM7) {
                  this.grid[this.cursorCol - 1][this.cursorRow - 1] = 7 + this.noteOffset;
                  this.pickerOpen = false;
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, 7 + this.noteOffset);
                  this.valueEntered = true;
                  this.onCellChanged();
               }

               if(keyCode == Canvas.KEY_NUM8) {
                  this.grid[this.cursorCol - 1][this.cursorRow - 1] = 8 + this.noteOffset;
                  this.pickerOpen = false;
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, 8 + this.noteOffset);
                  this.valueEntered = true;
                  this.onCellChanged();
               }

               if(keyCode == Canvas.KEY_NUM9) {
                  this.grid[this.cursorCol - 1][this.cursorRow - 1] = 9 + this.noteOffset;
                  this.pickerOpen = false;
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, 9 + this.noteOffset);
                  this.valueEntered = true;
                  this.onCellChanged();
               }

               if(keyCode == Canvas.KEY_NUM0) {
                  this.grid[this.cursorCol - 1][this.cursorRow - 1] = 0;
                  this.pickerOpen = false;
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, 0);
                  this.valueEntered = true;
                  this.onCellChanged();
               }

               if(keyCode == Canvas.KEY_STAR) {
                  this.pickerOpen = false;
               }

               if(keyCode == Canvas.KEY_POUND) {
                  this.pickerOpen = false;
               }
            }

            // The board cursor moves only when no value was entered and the picker is closed, so a
            // key that typed into the picker never also moves the cursor.
            if(!this.valueEntered && !this.pickerOpen) {
               if(this.getGameAction(keyCode) == Canvas.UP) {
                  --this.cursorRow;
                  this.arrowMoved = true;
               }

               if(this.getGameAction(keyCode) == Canvas.DOWN) {
                  ++this.cursorRow;
                  this.arrowMoved = true;
               }

               if(this.getGameAction(keyCode) == Canvas.LEFT) {
                  --this.cursorCol;
                  this.arrowMoved = true;
               }

               if(this.getGameAction(keyCode) == Canvas.RIGHT) {
                  ++this.cursorCol;
                  this.arrowMoved = true;
               }

               // During play, FIRE or 5 on a cell above 19 shows the message instead of the
               // picker. In entry mode every cell opens the picker.
               if(this.getGameAction(keyCode) == Canvas.FIRE) {
                  if(!this.enteringPuzzle) {
                     if(this.grid[this.cursorCol - 1][this.cursorRow - 1] > 19) {
                        this.messageMode = 1;
                     } else {
                        this.pickerOpen = true;
                     }
                  } else {
                     this.pickerOpen = true;
                  }
               }

               // A phone may report keys 2, 4, 6 and 8 as the UP, LEFT, RIGHT and DOWN game
               // actions. The arrowMoved guard stops one such press from moving the cursor twice.
               if(!this.arrowMoved) {
                  if(keyCode == Canvas.KEY_NUM2) {
                     --this.cursorRow;
                  }

                  if(keyCode == Canvas.KEY_NUM4) {
                     --this.cursorCol;
                  }

                  if(keyCode == Canvas.KEY_NUM6) {
                     ++this.cursorCol;
                  }

                  if(keyCode == Canvas.KEY_NUM8) {
                     ++this.cursorRow;
                  }
               }

               if(keyCode == Canvas.KEY_NUM5) {
                  if(!this.enteringPuzzle) {
                     if(this.grid[this.cursorCol - 1][this.cursorRow - 1] > 19) {
                        this.messageMode = 1;
                     } else {
                        this.pickerOpen = true;
                     }
                  } else {
                     this.pickerOpen = true;
                  }
               }

               // A press past an edge leaves the cursor on row or column 1 or 9.
               if(this.cursorRow > 9) {
                  this.cursorRow = 9;
               }

               if(this.cursorRow < 1) {
                  this.cursorRow = 1;
               }

               if(this.cursorCol > 9) {
                  this.cursorCol = 9;
               }

               if(this.cursorCol < 1) {
                  this.cursorCol = 1;
               }
            }

            // Cursor pixels are the cell pitch times the cell index, plus scale for each block
            // boundary crossed, plus 1. For column 5 with cellSize 24 and scale 2: 24*4 + 2 + 1 +
            // 4 = 103, the same value the layout uses for the centre. The result depends only on
            // cursorCol, cursorRow, cellSize and scale.
            this.blockOffsetX = 0;

            for(int outer = 0; outer < 9; ++outer) {
               this.blockOffsetY = 0;

               for(int inner = 0; inner < 9; ++inner) {
                  if(this.cursorCol > 3) {
                     this.blockOffsetX = 1 * this.scale;
                  }

                  if(this.cursorCol > 6) {
                     this.blockOffsetX = 2 * this.scale;
                  }

                  if(this.cursorRow > 3) {
                     this.blockOffsetY = 1 * this.scale;
                  }

                  if(this.cursorRow > 6) {
                     this.blockOffsetY = 2 * this.scale;
                  }

                  this.cursorPixelY = this.cellSize * (this.cursorRow - 1) + this.blockOffsetY + 1 + (this.scale - 1) * (this.cursorRow - 1);
                  this.cursorPixelX = this.cellSize * (this.cursorCol - 1) + this.blockOffsetX + 1 + (this.scale - 1) * (this.cursorCol - 1);
               }
            }
         } else {
            // A key while the message shows only dismisses it.
            this.messageMode = 0;
         }
      }

      this.repaint();
   }

   /**
    * Called after each cell edit. If the value differs from previousValue, it either runs a full
    * check when auto-checking or asks the midlet to unmark resolved cells. Then, in normal play
    * only, a grid with no 0 and no 11–19 value counts as full. A full grid triggers checkBoard
    * with checkPending set, and without auto-checking markSolved is set first.
    */
   public final void onCellChanged() {
      if(this.previousValue != this.grid[this.cursorCol - 1][this.cursorRow - 1]) {
         if(this.autoChecking) {
            this.checkBoard();
         } else {
            this.midlet.unmarkResolvedCells();
         }
      }

      this.boardFull = true;
      if(!this.enteringPuzzle && !this.gameOver && !this.customGame) {
         for(int col = 0; col < 9; ++col) {
            for(int row = 0; row < 9; ++row) {
               if(this.grid[col][row] == 0) {
                  this.boardFull = false;
               }

               // Values 11–19 count as not filled, like empty cells.
               if(this.grid[col][row] > 10 && this.grid[col][row] < 20) {
                  this.boardFull = false;
               }
            }
         }

         if(this.boardFull) {
            if(!this.autoChecking) {
               this.markSolved = true;
            }

            this.checkPending = true;
            this.checkBoard();
         }
      }

   }

   /**
    * Runs the midlet's validateBoard. A set markSolved is first turned into midlet.recheckOnly and
    * cleared. checkPending makes checkErrors inspect the grid after validateBoard returns. Both
    * flags are used once and then cleared.
    */
   private void checkBoard() {
      if(this.markSolved) {
         this.midlet.recheckOnly = true;
         this.markSolved = false;
      }

      this.midlet.validateBoard();
      if(this.checkPending) {
         this.checkPending = false;
         this.checkErrors();
      }

   }

   /**
    * Each drawDigit method paints one glyph on a block grid 5 wide and 8 tall, each block scale
    * pixels square, at glyphX and glyphY in drawGraphics. It uses the current colour and never
    * changes it, so callers must set the colour, position and target first.
    */
   private void drawDigit1() {
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 1 * this.scale + this.glyphY, 1 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(2 * this.scale + this.glyphX, 0 * this.scale + this.glyphY, 1 * this.scale, 8 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 7 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
   }

   private void drawDigit2() {
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 1 * this.scale + this.glyphY, 1 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 0 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(4 * this.scale + this.glyphX, 1 * this.scale + this.glyphY, 1 * this.scale, 3 * this.scale);
      this.drawGraphics.fillRect(3 * this.scale + this.glyphX, 4 * this.scale + this.glyphY, 1 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(2 * this.scale + this.glyphX, 5 * this.scale + this.glyphY, 1 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 6 * this.scale + this.glyphY, 1 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 7 * this.scale + this.glyphY, 5 * this.scale, 1 * this.scale);
   }

   private void drawDigit3() {
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 1 * this.scale + this.glyphY, 1 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 0 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(4 * this.scale + this.glyphX, 1 * this.scale + this.glyphY, 1 * this.scale, 2 * this.scale);
      this.drawGraphics.fillRect(2 * this.scale + this.glyphX, 3 * this.scale + this.glyphY, 2 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(4 * this.scale + this.glyphX, 4 * this.scale + this.glyphY, 1 * this.scale, 3 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 7 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 6 * this.scale + this.glyphY, 1 * this.scale, 1 * this.scale);
   }

   private void drawDigit4() {
      this.drawGraphics.fillRect(3 * this.scale + this.glyphX, 0 * this.scale + this.glyphY, 1 * this.scale, 8 * this.scale);
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 5 * this.scale + this.glyphY, 5 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(2 * this.scale + this.glyphX, 0 * this.scale + this.glyphY, 1 * this.scale, 2 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 2 * this.scale + this.glyphY, 1 * this.scale, 2 * this.scale);
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 4 * this.scale + this.glyphY, 1 * this.scale, 1 * this.scale);
   }

   private void drawDigit5() {
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 0 * this.scale + this.glyphY, 5 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 1 * this.scale + this.glyphY, 1 * this.scale, 3 * this.scale);
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 3 * this.scale + this.glyphY, 4 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(4 * this.scale + this.glyphX, 4 * this.scale + this.glyphY, 1 * this.scale, 3 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 7 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 6 * this.scale + this.glyphY, 1 * this.scale, 1 * this.scale);
   }

   private void drawDigit6() {
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 0 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 1 * this.scale + this.glyphY, 1 * this.scale, 6 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 3 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(4 * this.scale + this.glyphX, 4 * this.scale + this.glyphY, 1 * this.scale, 3 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 7 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
   }

   private void drawDigit7() {
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 0 * this.scale + this.glyphY, 5 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(4 * this.scale + this.glyphX, 1 * this.scale + this.glyphY, 1 * this.scale, 2 * this.scale);
      this.drawGraphics.fillRect(3 * this.scale + this.glyphX, 3 * this.scale + this.glyphY, 1 * this.scale, 2 * this.scale);
      this.drawGraphics.fillRect(2 * this.scale + this.glyphX, 5 * this.scale + this.glyphY, 1 * this.scale, 3 * this.scale);
   }

   private void drawDigit8() {
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 0 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 3 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 7 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 1 * this.scale + this.glyphY, 1 * this.scale, 2 * this.scale);
      this.drawGraphics.fillRect(4 * this.scale + this.glyphX, 1 * this.scale + this.glyphY, 1 * this.scale, 2 * this.scale);
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 4 * this.scale + this.glyphY, 1 * this.scale, 3 * this.scale);
      this.drawGraphics.fillRect(4 * this.scale + this.glyphX, 4 * this.scale + this.glyphY, 1 * this.scale, 3 * this.scale);
   }

   private void drawDigit9() {
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 0 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 4 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.glyphX, 7 * this.scale + this.glyphY, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(0 * this.scale + this.glyphX, 1 * this.scale + this.glyphY, 1 * this.scale, 3 * this.scale);
      this.drawGraphics.fillRect(4 * this.scale + this.glyphX, 1 * this.scale + this.glyphY, 1 * this.scale, 6 * this.scale);
   }

   /**
    * Sets allCorrect only when no cell holds a value from 11 to 19. Nothing in this class sets it
    * back to false.
    */
   private void checkErrors() {
      int noErrorFound = 1;

      for(int digit = 1; digit < 10; ++digit) {
         for(int col = 0; col < 9; ++col) {
            for(int row = 0; row < 9; ++row) {
               if(this.grid[col][row] == 10 + digit) {
                  noErrorFound = 0;
               }
            }
         }
      }

      if(noErrorFound == 1) {
         this.allCorrect = true;
      }

   }

   /**
    * Rebuilds the whole board image from grid. A slot 6 fill shows through as grid lines, each
    * cell is filled with shade 7 or 8, and every non-empty value is drawn in its layer's colours.
    * It needs cellSize, scale and the digit offsets set first, and it leaves drawGraphics on the
    * new image.
    */
   public final void update() {
      this.boardImage = Image.createImage(9 * this.cellSize + 5 + 14 * (this.scale - 1), 9 * this.cellSize + 5 + 14 * (this.scale - 1));
      this.drawGraphics = this.boardImage.getGraphics();
      this.drawGraphics.setColor(this.colors[1][6], this.colors[2][6], this.colors[3][6]);
      this.drawGraphics.fillRect(0, 0, 9 * this.cellSize + 5 + 14 * (this.scale - 1), 9 * this.cellSize + 5 + 14 * (this.scale - 1));
      this.blockOffsetX = 0;

      for(int col = 0; col < 9; ++col) {
         this.blockOffsetY = 0;

         for(int row = 0; row < 9; ++row) {
            // shadeCount counts the block boundaries passed across and down. The toggle loop then
            // picks slot 7 for even counts and slot 8 for odd, making a checkerboard of 3×3
            // blocks. Example: the centre block has count 2 and gets slot 7; the block right of
            // the top-left has count 1 and gets slot 8.
            this.shadeCount = 0;
            if(col > 2) {
               ++this.shadeCount;
               this.blockOffsetX = 1 * this.scale;
            }

            if(col > 5) {
               ++this.shadeCount;
               this.blockOffsetX = 2 * this.scale;
            }

            if(row > 2) {
               ++this.shadeCount;
               this.blockOffsetY = 1 * this.scale;
            }

            if(row > 5) {
               ++this.shadeCount;
               this.blockOffsetY = 2 * this.scale;
            }

            // alternate the two cell shades from block to block
            this.shadeToggle = 0;

            for(int step = 0; step < this.shadeCount + 1; ++step) {
               ++this.shadeToggle;
               if(this.shadeToggle == 1) {
                  this.drawGraphics.setColor(this.colors[1][7], this.colors[2][7], this.colors[3][7]);
               }

               if(this.shadeToggle == 2) {
                  this.drawGraphics.setColor(this.colors[1][8], this.colors[2][8], this.colors[3][8]);
                  this.shadeToggle = 0;
               }
            }

            // Cells sit at pitch cellSize + scale - 1, 2*scale in from the image edge plus scale
            // per block boundary. The fill is cellSize - 1 wide, so slot 6 shows between cells.
            // For column 4 with cellSize 24 and scale 2 the fill starts at 4*25 + 4 + 2 = 106.
            this.drawGraphics.fillRect(col * (this.cellSize + 1 * (this.scale - 1)) + 2 * this.scale + this.blockOffsetX, row * (this.cellSize + 1 * (this.scale - 1)) + 2 * this.scale + this.blockOffsetY, this.cellSize - 1, this.cellSize - 1);
            // Leaves slot 1 current as the glyph colour for layer 0 values.
            this.drawGraphics.setColor(this.colors[1][1], this.colors[2][1], this.colors[3][1]);
         }
      }

      // each group of ten cell values is drawn in its own colours
      for(int layer = 0; layer < 4; ++layer) {
         // blockOffsetX is set at columns 3 and 6 and reset only per layer, while blockOffsetY
         // resets per column. This yields the same offsets as the fill loop above.
         this.blockOffsetX = 0;

         for(int col = 0; col < 9; ++col) {
            this.blockOffsetY = 0;

            for(int row = 0; row < 9; ++row) {
               if(col == 3) {
                  this.blockOffsetX = 1 * this.scale;
               }

               if(col == 6) {
                  this.blockOffsetX = 2 * this.scale;
               }

               if(row == 3) {
                  this.blockOffsetY = 1 * this.scale;
               }

               if(row == 6) {
                  this.blockOffsetY = 2 * this.scale;
               }

               this.glyphX = col * (this.cellSize + 1 * (this.scale - 1)) + 1 + this.blockOffsetX + this.digitOffsetX;
               this.glyphY = row * (this.cellSize + 1 * (this.scale - 1)) + 1 + this.blockOffsetY + this.digitOffsetY;
               this.cellX = col * (this.cellSize + 1 * (this.scale - 1)) + 2 * this.scale + this.blockOffsetX;
               this.cellY = row * (this.cellSize + 1 * (this.scale - 1)) + 2 * this.scale + this.blockOffsetY;

               // A cell matches when its value equals digitIndex + 10*layer. Index 0 has no glyph:
               // 0, 20 and 30 draw nothing, and 10 gets only the slot 4 fill.
               for(this.digitIndex = 0; this.digitIndex < 10; ++this.digitIndex) {
                  if(this.grid[col][row] == this.digitIndex + 10 * layer) {
                     // Layer 1 first covers the cell in slot 4, then draws its digit in slot 3.
                     if(layer == 1) {
                        this.drawGraphics.setColor(this.colors[1][4], this.colors[2][4], this.colors[3][4]);
                        this.drawGraphics.fillRect(this.cellX, this.cellY, this.cellSize - 1, this.cellSize - 1);
                        this.drawGraphics.setColor(this.colors[1][3], this.colors[2][3], this.colors[3][3]);
                     }

                     if(layer == 2) {
                        this.drawGraphics.setColor(this.colors[1][2], this.colors[2][2], this.colors[3][2]);
                     }

                     if(layer == 3) {
                        this.drawGraphics.setColor(this.colors[1][5], this.colors[2][5], this.colors[3][5]);
                     }

                     if(this.digitIndex == 1) {
                        this.drawDigit1();
                     }

                     if(this.digitIndex == 2) {
                        this.drawDigit2();
                     }

                     if(this.digitIndex == 3) {
                        this.drawDigit3();
                     }

                     if(this.digitIndex == 4) {
                        this.drawDigit4();
                     }

                     if(this.digitIndex == 5) {
                        this.drawDigit5();
                     }

                     if(this.digitIndex == 6) {
                        this.drawDigit6();
                     }

                     if(this.digitIndex == 7) {
                        this.drawDigit7();
                     }

                     if(this.digitIndex == 8) {
                        this.drawDigit8();
                     }

                     if(this.digitIndex == 9) {
                        this.drawDigit9();
                     }

                     // Restores slot 1 so that a later layer 0 match is drawn in the default glyph
                     // colour.
                     this.drawGraphics.setColor(this.colors[1][1], this.colors[2][1], this.colors[3][1]);
                  }
               }
            }
         }
      }

   }

   /**
    * Repaints one cell of boardImage after an edit instead of rebuilding all 81, using the same
    * shade and position rules as update. value is passed separately from grid and decides the
    * glyph. Here values 11–19 are drawn in slot 1 on the plain shade, without update's slot 4
    * fill; value 0 leaves the cell blank.
    */
   public final void redrawCell(int col, int row, int value) {
      // Takes the board's Graphics again because buildPicker leaves drawGraphics on the picker
      // image.
      this.drawGraphics = this.boardImage.getGraphics();
      this.shadeCount = 0;
      if(col > 2) {
         ++this.shadeCount;
      }

      if(col > 5) {
         ++this.shadeCount;
      }

      if(row > 2) {
         ++this.shadeCount;
      }

      if(row > 5) {
         ++this.shadeCount;
      }

      this.shadeToggle = 0;

      // Same parity rule as update: an even boundary count gives slot 7, an odd one slot 8.
      for(int step = 0; step < this.shadeCount + 1; ++step) {
         ++this.shadeToggle;
         if(this.shadeToggle == 1) {
            this.drawGraphics.setColor(this.colors[1][7], this.colors[2][7], this.colors[3][7]);
         }

         if(this.shadeToggle == 2) {
            this.drawGraphics.setColor(this.colors[1][8], this.colors[2][8], this.colors[3][8]);
            this.shadeToggle = 0;
         }
      }

      int offsetX = 0;
      int offsetY = 0;
      if(col > 2) {
         offsetX = 1 * this.scale;
      }

      if(col > 5) {
         offsetX = 2 * this.scale;
      }

      if(row > 2) {
         offsetY = 1 * this.scale;
      }

      if(row > 5) {
         offsetY = 2 * this.scale;
      }

      this.drawGraphics.fillRect(col * (this.cellSize + 1 * (this.scale - 1)) + 2 * this.scale + offsetX, row * (this.cellSize + 1 * (this.scale - 1)) + 2 * this.scale + offsetY, this.cellSize - 1, this.cellSize - 1);

      for(int layer = 0; layer < 4; ++layer) {
         this.glyphX = col * (this.cellSize + 1 * (this.scale - 1)) + 1 + offsetX + this.digitOffsetX;
         this.glyphY = row * (this.cellSize + 1 * (this.scale - 1)) + 1 + offsetY + this.digitOffsetY;
         this.drawGraphics.setColor(this.colors[1][1], this.colors[2][1], this.colors[3][1]);

         // digitIndex starts at 1 here, so 10, 20 and 30 draw nothing.
         for(this.digitIndex = 1; this.digitIndex < 10; ++this.digitIndex) {
            if(value == this.digitIndex + 10 * layer) {
               if(layer == 2) {
                  this.drawGraphics.setColor(this.colors[1][2], this.colors[2][2], this.colors[3][2]);
               }

               if(layer == 3) {
                  this.drawGraphics.setColor(this.colors[1][5], this.colors[2][5], this.colors[3][5]);
               }

               if(this.digitIndex == 1) {
                  this.drawDigit1();
               }

               if(this.digitIndex == 2) {
                  this.drawDigit2();
               }

               if(this.digitIndex == 3) {
                  this.drawDigit3();
               }

               if(this.digitIndex == 4) {
                  this.drawDigit4();
               }

               if(this.digitIndex == 5) {
                  this.drawDigit5();
               }

               if(this.digitIndex == 6) {
                  this.drawDigit6();
               }

               if(this.digitIndex == 7) {
                  this.drawDigit7();
               }

               if(this.digitIndex == 8) {
                  this.drawDigit8();
               }

               if(this.digitIndex == 9) {
                  this.drawDigit9();
               }

               this.drawGraphics.setColor(this.colors[1][1], this.colors[2][1], this.colors[3][1]);
            }
         }
      }

   }

   /**
    * Draws the 3×4 picker image: a slot 13 border, a slot 14 panel, and glyphs 1–9 in slot 15 on
    * the top three rows. Its size, 3*cellSize + 3 + 6*(scale-1) by 4*cellSize + 3 + 7*(scale-1),
    * is repeated in paint, keyPressed and pointerPressed and must stay in step.
    */
   private void buildPicker() {
      this.pickerImage = Image.createImage(3 * this.cellSize + 3 + 6 * (this.scale - 1), 4 * this.cellSize + 3 + 7 * (this.scale - 1));
      this.drawGraphics = this.pickerImage.getGraphics();
      this.drawGraphics.setColor(this.colors[1][13], this.colors[2][13], this.colors[3][13]);
      this.drawGraphics.fillRect(0, 0, 3 * this.cellSize + 3 + 6 * (this.scale - 1), 4 * this.cellSize + 3 + 7 * (this.scale - 1));
      this.drawGraphics.setColor(this.colors[1][14], this.colors[2][14], this.colors[3][14]);
      this.drawGraphics.fillRect(this.pickerX + 2 * this.scale, this.pickerY + 2 * this.scale, this.cellSize * 3 - 1 + 2 * (this.scale - 1), this.cellSize * 4 + (this.scale - 1) - 1 * this.scale + 3 * (this.scale - 1));
      this.pickerDigit = 0;
      this.drawGraphics.setColor(this.colors[1][15], this.colors[2][15], this.colors[3][15]);

      // Keys are numbered row by row, left to right: row 0 holds 1–3 and row 2 holds 7–9. On the
      // fourth row pickerDigit reaches 10–12, which draw nothing here.
      for(int pickerRow = 0; pickerRow < 4; ++pickerRow) {
         for(int pickerCol = 0; pickerCol < 3; ++pickerCol) {
            ++this.pickerDigit;
            this.glyphX = pickerCol * (this.cellSize + (this.scale - 1)) + 1 + this.digitOffsetX;
            this.glyphY = pickerRow * (this.cellSize + (this.scale - 1)) + 1 + this.digitOffsetY;
            if(this.pickerDigit == 1) {
               this.drawDigit1();
            }

            if(this.pickerDigit == 2) {
               this.drawDigit2();
            }

            if(this.pickerDigit == 3) {
               this.drawDigit3();
            }

            if(this.pickerDigit == 4) {
               this.drawDigit4();
            }

            if(this.pickerDigit == 5) {
               this.drawDigit5();
            }

            if(this.pickerDigit == 6) {
               this.drawDigit6();
            }

            if(this.pickerDigit == 7) {
               this.drawDigit7();
            }

            if(this.pickerDigit == 8) {
               this.drawDigit8();
            }

            if(this.pickerDigit == 9) {
               this.drawDigit9();
            }
         }
      }

      // the zero in the middle of the bottom row clears the cell
      this.drawGraphics.fillRect(1 * this.scale + this.digitOffsetX + this.cellSize + (this.scale - 1) + 1, 0 * this.scale + this.digitOffsetY + 3 * (this.cellSize + (this.scale - 1)) + 1, 3 * this.scale, 1 * this.scale);
      this.drawGraphics.fillRect(0 * this.scale + this.digitOffsetX + this.cellSize + (this.scale - 1) + 1, 1 * this.scale + this.digitOffsetY + 3 * (this.cellSize + (this.scale - 1)) + 1, 1 * this.scale, 6 * this.scale);
      this.drawGraphics.fillRect(4 * this.scale + this.digitOffsetX + this.cellSize + (this.scale - 1) + 1, 1 * this.scale + this.digitOffsetY + 3 * (this.cellSize + (this.scale - 1)) + 1, 1 * this.scale, 6 * this.scale);
      this.drawGraphics.fillRect(1 * this.scale + this.digitOffsetX + this.cellSize + (this.scale - 1) + 1, 7 * this.scale + this.digitOffsetY + 3 * (this.cellSize + (this.scale - 1)) + 1, 3 * this.scale, 1 * this.scale);
   }

   /**
    * A tap first dismisses the message if it shows. In play, a tap with the picker open is read as
    * a key choice and then closes the picker. With the picker closed, the tap selects a cell and
    * opens the picker or the message, as FIRE does.
    */
   public final void pointerPressed(int x, int y) {
      if(this.messageMode == 1) {
         this.messageMode = 0;
         this.messageDismissed = true;
      }

      this.valueEntered = false;
      this.cursorMoved = true;
      this.layoutDone = true;
      if(!this.gameOver) {
         this.paused = false;
         this.repaint();
         this.pickerTouched = false;
         if(this.pickerOpen) {
            this.touchCol = 0;
            this.touchRow = 0;
            this.pickerX = this.cellSize / 2 + this.cursorPixelX + this.boardX;
            this.pickerY = this.cellSize / 2 + this.cursorPixelY + this.boardY + this.topOffset;
            if(this.pickerX + 3 * this.cellSize + 3 + 6 * (this.scale - 1) > this.getWidth()) {
               this.pickerX -= 3 * this.cellSize + 3 + 6 * (this.scale - 1);
            }

            if(this.pickerY + 4 * this.cellSize + 3 + 7 * (this.scale - 1) > this.getHeight()) {
               this.pickerY -= 4 * this.cellSize + 3 + 7 * (this.scale - 1);
            }

            // Key column and row come from the same origin and pitch as the picker cursor, and the
            // bounds test limits edits to taps inside the key area. The key number is col + 1 +
            // 3*row, as for FIRE: 1–9 set a value (plus 20 in entry mode) and 11 clears. Keys 10
            // and 12 change nothing, though onCellChanged still runs.
            this.touchCol = (x - (this.pickerX + 2 * this.scale - 1)) / (this.cellSize + this.scale - 1);
            this.touchRow = (y - (this.pickerY + 2 * this.scale - 1)) / (this.cellSize + this.scale - 1);
            if(x > this.pickerX + 2 * this.scale - 1 && y > this.pickerY + 2 * this.scale - 1 && y < this.pickerY + 4 * (this.cellSize + this.scale - 1) + 2 * this.scale - 2 && x < this.pickerX + 3 * (this.cellSize + this.scale - 1) + 2 * this.scale - 2) {
               this.previousValue = this.grid[this.cursorCol - 1][this.cursorRow - 1];
               if(this.enteringPuzzle) {
                  this.noteOffset = 20;
               } else {
                  this.noteOffset = 0;
               }

               this.pickedValue = this.touchCol + 1 + this.touchRow * 3 + this.noteOffset;
               if(this.touchCol + 1 + this.touchRow * 3 <= 9) {
                  this.grid[this.cursorCol - 1][this.cursorRow - 1] = this.pickedValue;
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, this.pickedValue);
               }

               if(this.touchCol + 1 + this.touchRow * 3 == 11) {
                  this.grid[this.cursorCol - 1][this.cursorRow - 1] = 0;
                  this.pickedValue = 0;
                  this.redrawCell(this.cursorCol - 1, this.cursorRow - 1, this.pickedValue);
               }

               this.onCellChanged();
            }

            // Set for any tap while the picker is open, inside or outside it. The picker closes
            // only at the end, so this same tap is never also handled as a board tap.
            this.pickerTouched = true;
         }

         if(!this.pickerOpen) {
            // The shifts drop by one for each block boundary left of or above the tap and are
            // added to the offset before dividing by the pitch. Their negation times scale then
            // restores the block gap in the cursor pixels, matching keyPressed. Example: a tap in
            // the right-hand block column gives blockColShift -2, so cursorPixelX gains 2*scale.
            this.blockColShift = 0;
            this.blockRowShift = 0;
            if(x > 2 * this.scale - 1 + this.boardX + 3 * (this.cellSize + this.scale - 1)) {
               --this.blockColShift;
            }

            if(x > 2 * this.scale - 1 + this.boardX + 6 * (this.cellSize + this.scale - 1)) {
               --this.blockColShift;
            }

            if(this.blockColShift == 2 && x < 2 * this.scale - 1 + this.boardX + 3 * (this.cellSize + this.scale - 1) + this.blockColShift) {
               ++this.blockColShift;
            }

            if(this.blockColShift == 2 && x < 2 * this.scale - 1 + this.boardX + 6 * (this.cellSize + this.scale - 1) + this.blockColShift) {
               ++this.blockColShift;
            }

            if(y > 2 * this.scale - 1 + this.boardY + 3 * (this.cellSize + this.scale - 1) + this.topOffset) {
               --this.blockRowShift;
            }

            if(y > 2 * this.scale - 1 + this.boardY + 6 * (this.cellSize + this.scale - 1) + this.topOffset) {
               --this.blockRowShift;
            }

            if(this.blockRowShift == 2 && y < 2 * this.scale - 1 + this.boardY + 3 * (this.cellSize + this.scale - 1) + this.blockRowShift + this.topOffset) {
               ++this.blockRowShift;
            }

            if(this.blockRowShift == 2 && y < 2 * this.scale - 1 + this.boardY + 6 * (this.cellSize + this.scale - 1) + this.blockRowShift + this.topOffset) {
               ++this.blockRowShift;
            }

            this.touchCol = (x - (2 * this.scale - 1 + this.boardX) + this.blockColShift) / (this.cellSize + this.scale - 1);
            this.touchRow = (y - (2 * this.scale - 1 + this.boardY + this.topOffset) + this.blockRowShift) / (this.cellSize + this.scale - 1);
            // The tap counts only when it maps to cell 0–8 each way and lies right of and below
            // the first cell's edge.
            if(this.touchCol < 9 && this.touchRow < 9 && this.touchCol > -1 && this.touchRow > -1 && x > 2 * this.scale - 1 + this.boardX && y > 2 * this.scale - 1 + this.boardY + this.topOffset) {
               // After dismissing the message, the cursor stays put. The reset below also closes
               // whatever this tap opened, so dismissal is the tap's only effect.
               if(!this.messageDismissed) {
                  this.cursorPixelX = (this.cellSize + this.scale - 1) * this.touchCol + 1 + this.scale * (this.blockColShift * -1);
                  this.cursorPixelY = (this.cellSize + this.scale - 1) * this.touchRow + 1 + this.scale * (this.blockRowShift * -1);
                  this.cursorCol = this.touchCol + 1;
                  this.cursorRow = this.touchRow + 1;
               }

               if(!this.enteringPuzzle) {
                  if(this.grid[this.cursorCol - 1][this.cursorRow - 1] > 19) {
                     this.messageMode = 1;
                  } else {
                     this.pickerOpen = true;
                  }
               }

               if(this.enteringPuzzle) {
                  this.pickerOpen = true;
               }
            }
         }

         if(this.pickerTouched) {
            this.pickerTouched = false;
            this.pickerOpen = false;
         }

         if(this.messageDismissed) {
            this.messageDismissed = false;
            this.pickerOpen = false;
            this.messageMode = 0;
         }

         this.repaint();
      }

   }
}
