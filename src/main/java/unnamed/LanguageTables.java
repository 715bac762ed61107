/*
 * Fills the `labels` string array of a `Sudoku_2` object with the interface texts of one of three
 * languages: Czech, English or Slovak. The constructor takes the `Sudoku_2` reference once and
 * keeps it in a public field. Each of `loadCzech`, `loadEnglish` and `loadSlovak` then writes
 * slots 0 through 138 of that same array, so whichever loader ran last decides the language that
 * any reader of `labels` sees. Each loader writes every one of those 139 slots, so a later call
 * replaces all the text of an earlier one and no slot keeps a word from the previous language. The
 * slot numbers are the contract between the three tables: an index must carry the same meaning in
 * all three loaders, so adding or moving a text means editing all three at the same index.
 */
package unnamed;

import Sudoku.Sudoku_2;

//////////////////////////////////////////////////////////////////////////////////////////////////
/*
 *
 * 			Tables of used Strings in Languages
 *
 */
//////////////////////////////////////////////////////////////////////////////////////////////////
public final class LanguageTables
{
	/**
	 * Target whose `labels` array every loader writes into. It is public and not final, so it can
	 * be replaced after construction, and the next load call then fills the new object's array
	 * instead of the old one.
	 */
	public Sudoku_2 strings;

	/**
	 * Stores the reference as given, without copying it or touching `labels`, so no text is
	 * present until one of the load methods is called. A null argument is accepted here and fails
	 * with a NullPointerException only at the first assignment of a later load call.
	 */
	public LanguageTables( Sudoku_2 strings ) {
		this.strings = strings;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////
	/*
	 *		               Czech Language table
	 */
	//////////////////////////////////////////////////////////////////////////////////////
	public final void loadCzech()
	{	
		//////////////////////////////////
		/*
		 *						Global table
		 */
		//////////////////////////////////
		strings.labels[ 0 ] 	= "čeština";
		// Like the other two loaders, this writes slots 0 to 138 in rising order with no checks,
		// so `labels` must already hold at least 139 elements. With a shorter array an
		// ArrayIndexOutOfBoundsException stops the run midway, leaving the low slots in Czech and
		// the rest in whatever language was loaded before. Slot 0, just above, holds the
		// language's own name written in that language, and the English and Slovak tables follow
		// the same rule.
		strings.labels[ 1 ] 	= "Zpět";
		strings.labels[ 2 ] 	= "Ano";
		strings.labels[ 3 ] 	= "Ne";
		// "OK" is identical in all three tables, as is "Sudoku" at slot 11. Each loader still
		// writes these slots, which is what keeps every slot free of leftovers when the language
		// is switched.
		strings.labels[ 4 ] 	= "OK";
		strings.labels[ 5 ] 	= "Uložit";
		strings.labels[ 6 ] 	= "Načíst";
		strings.labels[ 7 ] 	= "Vybrat";
		strings.labels[ 8 ] 	= "Smazat";
		strings.labels[ 9 ] 	= "Zrušit";
		// Texts such as this one carry Czech letters with diacritics as literal characters. The
		// source must therefore be compiled with the same encoding it is saved in, for instance
		// UTF-8; with a mismatched encoding the wrong characters end up in `labels`.
		strings.labels[ 10 ] 	= "Barva pomocných čar";
		

		
		//////////////////////////////////////////////////////////////////
		/*
		 *				Name of the sudoku game            
		 */
		//////////////////////////////////////////////////////////////////
		strings.labels[ 11 ] 	= "Sudoku";
		strings.labels[ 12 ] 	= "Nahrávám";
		strings.labels[ 13 ] 	= "Prosím čekejte";

		
		//////////////////////////////////////
		/*
		 *			Main menu Table      
		 */
		//////////////////////////////////////
		strings.labels[ 14 ] 	= "Nová hra";
		strings.labels[ 15 ]    = "Řešič sudoku";
		strings.labels[ 16 ]    = "Načíst hru";
		strings.labels[ 17 ] 	= "Nejlepší časy";
		strings.labels[ 18 ] 	= "Nastavení";
		strings.labels[ 19 ] 	= "O aplikaci";
		strings.labels[ 20 ] 	= "Konec";
		

		
		//////////////////////////////////////
		/*
		 *				Exit Table                   
		 */
		//////////////////////////////////////
		strings.labels[ 21 ] 	= "Ukončuji";
		strings.labels[ 22 ] 	= "Nelze";
		strings.labels[ 23 ] 	= "prázdné";
		strings.labels[ 24 ] 	= "Otázka";
		// The answer to this question is expected from the shared Yes and No words at slots 2 and
		// 3, which exist once for all dialogs rather than per question.
		strings.labels[ 25 ] 	= "Toto uložení již existuje. Chcete přepsat?";
		

		//////////////////////////////////////
		/*
		 *			Sudoku menu Table    
		 */
		//////////////////////////////////////
		strings.labels[ 26 ] 	= "Vyřešit";
	
		/////////////////////////////////////////////////
		/*
		 *		Best time menu Table                    */
		/////////////////////////////////////////////////
		strings.labels[ 27 ] 	= "Opravdu chcete smazat nejlepší časy?";
		
		/////////////////////////////////////////////////
		/*
		*				Help menu
		*/
		/////////////////////////////////////////////////
		strings.labels[ 28 ]  = "Nápověda";
		strings.labels[ 29 ]  = "odkrýt jedno číslo";
		// Slots 29 to 31 hold the three help choices in order: one number, mistakes, the whole
		// grid. The same order is kept in the English and Slovak tables at the same indices.
		strings.labels[ 30 ]  = "ukázat kde jsou chyby";
		strings.labels[ 31 ]  = "odkrýt celé sudoku";
		strings.labels[ 32 ]  = "Hrát";
		// Slot 33 begins with exactly the question in slot 34 and adds the note that using help
		// removes the game from the best times. Both slots exist in every table, so the short and
		// long forms can be chosen independently.
		strings.labels[ 33 ]  = "Opravdu chcete použít nápovědu? Tímto už nebudete moci být zařazeni do nejlepších časů.";
		strings.labels[ 34 ]  = "Opravdu chcete použít nápovědu?";
		
		/////////////////////////////////////////////////
		/*
		*				Table Confirm script name
		*/
		/////////////////////////////////////////////////
		strings.labels[ 35 ]  = "Zadejte jméno";
		strings.labels[ 36 ]  = "Zkontrolovat";
		
		/////////////////////////////////
		/*
		*				Game options
		*/
		/////////////////////////////////
		strings.labels[ 37 ]  = "barva čísel nápovědy";
		// Difficulty names run easy, medium, hard at 38, 39, 40 in all three tables. Czech and
		// Slovak write them in lower case while English capitalises them.
		strings.labels[ 38 ]  = "lehká";
		strings.labels[ 39 ]  = "střední";
		strings.labels[ 40 ]  = "těžká";
		
		/////////////////////////////////////
		/*
		*			Table Options
		*/
		/////////////////////////////////////
		strings.labels[ 41 ]  = "Vybraný jazyk";
		strings.labels[ 42 ]  = "Nastavení barev";
		
		/////////////////////////////////////
		/*
		*				Game setting
		*/
		/////////////////////////////////////
		strings.labels[ 43 ]  = "Hra";
		strings.labels[ 44 ]  = "Dialog s čísly";
		
		//////////////////////////////////////
		/*
		 *							Colors
		 */
		//////////////////////////////////////
		strings.labels[ 45 ]  	 = "Dialogy";
		// Slots 45 to 55 hold short names of the colourable items, while 84 to 89 hold longer
		// forms of several of the same items. For example, 47 is "zamčená čísla" and 84 is "Barva
		// zamčených čísel", so a text change for one item may need both slots.
		strings.labels[ 46 ]  	 = "čísla";
		strings.labels[ 47 ]  	 = "zamčená čísla";
		strings.labels[ 48 ]     = "chybná čísla";
		strings.labels[ 49 ]  	 = "pozadí chybných čísel";
		strings.labels[ 50 ]  	 = "mřížka";
		strings.labels[ 51 ]  	 = "pozadí mřížky 1";
		strings.labels[ 52 ]     = "pozadí mřížky 2";
		strings.labels[ 53 ]     = "pozadí";
		strings.labels[ 54 ]     = "kurzor";
		strings.labels[ 55 ]     = "čas";
		
		///////////////////////////////////////////////////////////////////////
		/*
		 *							       Elements in options table
		 */
		///////////////////////////////////////////////////////////////////////
		strings.labels[ 56 ] 	= "Jazyk";
		strings.labels[ 57 ] 	= "Barva ohraničení";
		strings.labels[ 58 ] 	= "Barva pozadí";
		strings.labels[ 59 ] 	= "Barva textu";
		// Slot 60 ends with a colon, unlike slot 55, which holds the same word for time without
		// one. The colon-ending pattern recurs at 108, 109, 113 and 125 to 128 in every table.
		strings.labels[ 60 ] 	= "čas:";
		strings.labels[ 61 ] 	= "Pořadí";
		strings.labels[ 62 ] 	= "pomocné čáry";
		strings.labels[ 63 ] 	= "Barva čísel";
		strings.labels[ 64 ] 	= "Barva kurzoru";
		

		///////////////////////////////////
		/*
		 *					Solvers
		 */
		///////////////////////////////////
		strings.labels[ 65 ]     = "Sudoku nelze vyřešit, protože je chybné.";
		strings.labels[ 66 ]     = "Řeším";
		strings.labels[ 67 ] 	 = "Opravdu chcete ukončit řešič?";
		
		//////////////////////////////
		/*
		 *				Game
		 */
		//////////////////////////////
		strings.labels[ 68 ] 	 = "Opravdu chcete ukončit hru?";
		
		//////////////////////////////
		/*
		 *			Colors
		 */
		//////////////////////////////
		strings.labels[ 69 ] 	 = "modrá";
		// Colour names run from 69 to 77, with 78 for a custom colour, and are lower case here.
		// Orange sits apart at slot 137, so code that reads colour names as one contiguous range
		// of slots does not reach it.
		strings.labels[ 70 ] 	 = "červená";
		strings.labels[ 71 ] 	 = "zelená";
		strings.labels[ 72 ] 	 = "žlutá";
		strings.labels[ 73 ] 	 = "fialová";
		strings.labels[ 74 ] 	 = "světle modrá";
		strings.labels[ 75 ] 	 = "černá";
		strings.labels[ 76 ] 	 = "bílá";
		strings.labels[ 77 ] 	 = "šedá";
		strings.labels[ 78 ] 	 = "vlastní";
		// Slot 79 is wrapped in angle brackets in all three tables, while 80 holds the bare
		// lower-case word for a save.
		strings.labels[ 79 ] 	 = "<Nové uložení>";
		strings.labels[ 80 ] 	 = "uložení";
		strings.labels[ 81 ] 	 = "automatická";
	
		
		/////////////////////////////////////////////
		/*
		 *					Error messages
		 */
		/////////////////////////////////////////////   
		strings.labels[ 82 ] 	 = "Musíte zadat nějaká čísla.";
		// Slots 82 and 83 are full sentences ending with a period, unlike the short labels around
		// them. Each translation keeps that form.
		strings.labels[ 83 ] 	 = "V zadání je chyba.";
		
		
		
		
		///////////////////////////////////////////////////////////////////////
		/*
		 *							       Elements in colors table
		 */
		///////////////////////////////////////////////////////////////////////
		strings.labels[ 84 ]  	= "Barva zamčených čísel";
		strings.labels[ 85 ] 	= "Barva chybných čísel";
		strings.labels[ 86 ]    = "Pozadí chybných čisel";
		strings.labels[ 87 ]  	= "Barva mřížky";
		strings.labels[ 88 ]  	= "Barva pozadí mřížky 1";
		strings.labels[ 89 ]    = "Barva pozadí mřížky 2";
		// Slot 90 is a notice, and slots 91 to 106 cover display and custom-colour texts, although
		// they sit under the colour-elements heading. The index, not the heading, is what links a
		// text to its use.
		strings.labels[ 90 ]    = "Byla použita nápověda.";
		strings.labels[ 91 ]    = "vlastní zadání";
		strings.labels[ 92 ]    = "Barva času";
		strings.labels[ 93 ]    = "nastavení zobrazení";
		strings.labels[ 94 ]    = "Zobrazit pomocné čáry";
		// Slots 95 and 96 hold the same words as 98 and 99 in every table, and the same words as 3
		// and 2 apart from lower case in Czech and Slovak. They are separate slots, so each pair
		// can be reworded without affecting the others.
		strings.labels[ 95 ]    = "ne";
		strings.labels[ 96 ]    = "ano";
		strings.labels[ 97 ]    = "Zobrazit čas";
		strings.labels[ 98 ]    = "ne";
		strings.labels[ 99 ]    = "ano";
		strings.labels[ 100 ]   = "Chyba";
		// The range 0 to 255 appears only as literal text here and in slot 106. If the accepted
		// range changes, all six strings across the three tables have to be edited by hand.
		strings.labels[ 101 ]   = "Chybné zadání. Musí být zadáno od 0 - 255.";
		strings.labels[ 102 ]   = "poměr červené barvy";
		strings.labels[ 103 ]   = "poměr zelené barvy";
		strings.labels[ 104 ]   = "poměr modré barvy";
		strings.labels[ 105 ]   = "vlastní barva";
		strings.labels[ 106 ]   = "Barvy se zadávají ve formátu RGB(0 - 255).";
		
		///////////////////////////////////////////////////////////////////////
		/*
		 *				Saves, difficulty, generating and about
		 */
		///////////////////////////////////////////////////////////////////////
		strings.labels[ 107 ]   = "Smazat hru";
		strings.labels[ 108 ]   = "Opravdu chcete smazat hru:";
		strings.labels[ 109 ]   = "obtížnost:";
		// The limit of 200 saves is likewise plain text repeated in each table at slot 110.
		// Nothing in this class ties it to a number used elsewhere.
		strings.labels[ 110 ]   = "Maximální počet uložení. Limit je 200.";
		strings.labels[ 111 ]   = "Zadejte název";
		// Slot 112 differs from slot 5 in Czech and Slovak (a noun versus the verb "Uložit") but
		// not in English, where both read "Save". That is why the two are kept apart.
		strings.labels[ 112 ]   = "Uložení";
		strings.labels[ 113 ]   = "Opravdu chcete přepsat hru:";
		strings.labels[ 114 ]   = "Gratuluji dokončil(a) jste hru";
		strings.labels[ 115 ]   = "Hra dokončena";
		// Slot 116 holds the same word as slot 66 in all three tables ("Řeším", "Solving",
		// "Riešim"). Slot 118 is the longer wait message built around it.
		strings.labels[ 116 ]   = "Řeším";
		// Slot 117 is the word in slot 109 without the trailing colon, and this pairing holds in
		// every table.
		strings.labels[ 117 ]   = "Obtížnost";
		strings.labels[ 118 ]   = "Prosím čekejte. Řeším sudoku.";
		strings.labels[ 119 ]   = "ptát se";
		strings.labels[ 120 ]   = "souměrně od středu";
		strings.labels[ 121 ]   = "vlastní hra";
		strings.labels[ 122 ]   = "Generuji";
		// Slot 122 and slot 124 differ only in the case of the first letter, in all three tables.
		// Slot 123 is the longer wait message, in the same shape as 118.
		strings.labels[ 123 ]   = "Prosím čekejte. Generuji zadání.";
		strings.labels[ 124 ]   = "generuji";
		strings.labels[ 125 ]   = "Autor:";
		// Slots 126 and 127 are spelled identically in all three tables, while slot 125 is
		// translated.
		strings.labels[ 126 ]   = "E-mail:";
		strings.labels[ 127 ]   = "Homepage:";
		strings.labels[ 128 ]   = "Verze aplikace:";
		strings.labels[ 129 ]   = "náhodně";
		strings.labels[ 130 ]   = "Generování zadáni";
		strings.labels[ 131 ]   = "Zobrazení";
		strings.labels[ 132 ]   = "Barvy";
		strings.labels[ 133 ]   = "Smazat nej. časy";
		strings.labels[ 134 ]   = "Nastavení hry";
		strings.labels[ 135 ]   = "Kontrola chyb";
		strings.labels[ 136 ]   = "manuální";
		strings.labels[ 137 ]   = "oranžová";
		// This is the highest index any loader writes, so 138 sets the minimum array length of
		// 139. A new text goes at 139 in all three loaders, and the array holding `labels` must be
		// large enough for it.
		strings.labels[ 138 ]   = "čísla nápovědy";
    }
	
	//////////////////////////////////////////////////////////////////////////////////////
	/*
	 *						           English Language table
	 */
	//////////////////////////////////////////////////////////////////////////////////////
	public final void loadEnglish()
	{
		/////////////////////////////////////
		/*
		*					Global table
		*/
		/////////////////////////////////////
		strings.labels[ 0 ] 	= "English";
		// Writes the same 139 slots as `loadCzech`, with English text. Only the words differ, so
		// an index found in one table names the same item in the other two, and a call here fully
		// replaces a previously loaded Czech or Slovak table.
		strings.labels[ 1 ] 	= "Back";
		strings.labels[ 2 ] 	= "Yes";
		strings.labels[ 3 ] 	= "No";
		strings.labels[ 4 ] 	= "OK";
		strings.labels[ 5 ] 	= "Save";
		strings.labels[ 6 ] 	= "Load";
		strings.labels[ 7 ] 	= "Select";
		strings.labels[ 8 ] 	= "Delete";
		strings.labels[ 9 ] 	= "Cancel"; 
		strings.labels[ 10 ] 	= "Color of secondary lines";
		strings.labels[ 11 ]    = "Sudoku";
		strings.labels[ 12 ]    = "Loading";
		strings.labels[ 13 ]    = "Please wait";
	
		/////////////////////////////////////////////////////////////
		/*
		 *							Table Main menu
		 */
		/////////////////////////////////////////////////////////////
		strings.labels[ 14 ] 	= "New game";
		strings.labels[ 15 ]    = "Sudoku solver";
		strings.labels[ 16 ]    = "Load game";
		strings.labels[ 17 ] 	= "Best times";
		strings.labels[ 18 ] 	= "Options";
		strings.labels[ 19 ] 	= "About";
		strings.labels[ 20 ] 	= "Exit";
		
		////////////////////////////////////
		/*
		 *						Table Exit
		 */
		////////////////////////////////////
		strings.labels[ 21 ] 	= "Finishing";
		strings.labels[ 22 ] 	= "Cannot";
		strings.labels[ 23 ] 	= "Empty";
		strings.labels[ 24 ] 	= "Question";
		strings.labels[ 25 ] 	= "This save does exist yet. Re-write?";
		
		//////////////////////////////////////////
		/*
		 *					Sudoku menu Table
		 */
		//////////////////////////////////////////
		strings.labels[ 26 ] 	= "Solve";
	    
		///////////////////////////////////////
		/*
		*							Table Times
		*/
		///////////////////////////////////////
		strings.labels[ 27 ] 	= "Are you sure to delete best times?";
		
		///////////////////////////////////
		/*
		 *					Help menu
		 */
		///////////////////////////////////
		strings.labels[ 28 ] 	= "Help";
		strings.labels[ 29 ] 	= "Uncover one number";
		strings.labels[ 30 ] 	= "Show mistakes";
		strings.labels[ 31 ] 	= "Show complete sudoku";
		strings.labels[ 32 ] 	= "Play";
		// This string also contains a non-ASCII accent character, so the English table depends on
		// the source encoding just as the Czech one does.
		strings.labels[ 33 ] 	= "Are you sure to use a help? If you use the help, you wouldn´t be blank to best times.";
		strings.labels[ 34 ] 	= "Are you sure to use a help?";
		
		///////////////////////////////
		/*
		*			Table Confirm script
		*/
		///////////////////////////////
		strings.labels[ 35 ]  	= "Order name";
		strings.labels[ 36 ]  	= "Check";
		
		///////////////////////////////
		/*
		*					Game options table name
		*/
		///////////////////////////////
		strings.labels[ 37 ]  = "Colour of help numbers";
		// Unlike the Czech and Slovak tables, the difficulty names here start with a capital
		// letter. Callers get whatever case the current table holds.
		strings.labels[ 38 ]  = "Easy";
		strings.labels[ 39 ]  = "Medium";
		strings.labels[ 40 ]  = "Hard";
		
		////////////////////////////////
		/*
		*					Options table
		*/
		////////////////////////////////
		strings.labels[ 41 ]  = "selected language";
		strings.labels[ 42 ]  = "Colour options";
		
		/////////////////////////////////
		/*
		*				Table Game setting
		*/
		/////////////////////////////////
		strings.labels[ 43 ]  = "Game";
		strings.labels[ 44 ]  = "Dialogue with number";
		
		/////////////////////////////////
		/*
		*					Table Colors
		*/
		/////////////////////////////////
		strings.labels[ 45 ]  	 = "Dialogues";
		strings.labels[ 46 ]  	 = "Numbers";
		strings.labels[ 47 ]  	 = "Locked numbers";
		strings.labels[ 48 ]     = "Wrong numbers";
		strings.labels[ 49 ]  	 = "Background of wrong numbers";
		strings.labels[ 50 ]  	 = "Screen";
		strings.labels[ 51 ]  	 = "Background of grid 1";
		strings.labels[ 52 ]     = "Background of grid 2";
		strings.labels[ 53 ]     = "Background";
		strings.labels[ 54 ]     = "Cursor";
		strings.labels[ 55 ]     = "Time";
		
		////////////////////////////////////////////////////////////////////////
		/*
		*						Options table names
		*/
		////////////////////////////////////////////////////////////////////////
		strings.labels[ 56 ] 	= "Language";
		strings.labels[ 57 ] 	= "Limitation colour";
		strings.labels[ 58 ] 	= "Bakground colour";
		strings.labels[ 59 ] 	= "Text colour";
		strings.labels[ 60 ] 	= "Time:";
		strings.labels[ 61 ] 	= "Sequence";
		strings.labels[ 62 ] 	= "Secondary lines";
		strings.labels[ 63 ] 	= "Colour of numbers";
		strings.labels[ 64 ] 	= "Cursor colour";
		
		/////////////////////////////
		/*
		*            Solvers
		*/
		/////////////////////////////
		strings.labels[ 65 ]     = "The sudoku is unsolvable, because it hasn't been correctly set.";
		strings.labels[ 66 ]     = "Solving";
		strings.labels[ 67 ] 	 = "Are you sure to end the solver?";
		
		//////////////////////////////////////////
		/*
		*                Game
		*/
		//////////////////////////////////////////
		strings.labels[ 68 ] 	 = "Are you sure to end the game?"; 
		
		//////////////////////////////////////////
		/*
		*              Colours
		*/
		//////////////////////////////////////////
		strings.labels[ 69 ] 	 = "Blue";
		// Colour names are capitalised in this table and lower case in the other two. Code that
		// prints them next to other labels sees whichever case was loaded.
		strings.labels[ 70 ] 	 = "Red";
		strings.labels[ 71 ] 	 = "Green";
		strings.labels[ 72 ] 	 = "Yellow";
		strings.labels[ 73 ] 	 = "Violet";
		strings.labels[ 74 ] 	 = "Bright blue";
		strings.labels[ 75 ] 	 = "Black";
		strings.labels[ 76 ] 	 = "White";
		strings.labels[ 77 ] 	 = "Grey";
		strings.labels[ 78 ] 	 = "Custom";
		strings.labels[ 79 ] 	 = "<new save>";
		strings.labels[ 80 ] 	 = "save";
		strings.labels[ 81 ] 	 = "automatic";
		
		//////////////////////////////////////////////
		/*
		 *					Error messages
		 */  
		//////////////////////////////////////////////
		strings.labels[ 82 ] 	 = "You must order some numbers.";
		strings.labels[ 83 ] 	 = "In the setting is a mistake.";
		
		//////////////////////////////////////////////////////////////////////////
		/*
		 *						 Elements of color table
		 */
		//////////////////////////////////////////////////////////////////////////
		strings.labels[ 84 ]  	= "Colour of locked numbers";
		strings.labels[ 85 ] 	= "Colour of wrong numbers";
		strings.labels[ 86 ]    = "Limitation of wrong numbers";
		strings.labels[ 87 ]  	= "Grid colour";
		strings.labels[ 88 ]  	= "Grid colour 1";
		strings.labels[ 89 ]    = "Grid colour 2";
		strings.labels[ 90 ]    = "The help was used.";
		strings.labels[ 91 ]    = "On setting";
		strings.labels[ 92 ]    = "Time colour";
		strings.labels[ 93 ]    = "Scheme options";
		strings.labels[ 94 ]    = "Feature secondary lines";
		strings.labels[ 95 ]    = "No";
		strings.labels[ 96 ]    = "Yes";
		strings.labels[ 97 ]    = "Feature time";
		strings.labels[ 98 ]    = "No";
		// Slots 98 and 99 repeat 95 and 96 word for word in this table too. In English they also
		// match slots 3 and 2 exactly, case included.
		strings.labels[ 99 ]    = "Yes";
		strings.labels[ 100]    = "Mistake";
		strings.labels[ 101 ]   = "Wrong setting. Must be from 0 to 255.";
		strings.labels[ 102 ]   = "Red colour ratio";
		strings.labels[ 103 ]   = "Green colour ratio";
		strings.labels[ 104 ]   = "Blue colour ratio";
		strings.labels[ 105 ]   = "Custom colour";
		strings.labels[ 106 ]   = "The colours are set in a format RGB(0 - 255).";
		
		//////////////////////////////////////////////////////////////////////////
		/*
		 *				Saves, difficulty, generating and about
		 */
		//////////////////////////////////////////////////////////////////////////
		strings.labels[ 107 ]   = "Delete the game";
		strings.labels[ 108 ]   = "Are you sure to delete the game:";
		strings.labels[ 109 ]   = "Difficulty:";
		strings.labels[ 110 ]   = "Maximum of saves has been reached. Limit is 200.";
		strings.labels[ 111 ]   = "Enter name";
		// Here slot 112 reads the same as slot 5. In the Czech and Slovak tables the two differ.
		strings.labels[ 112 ]   = "Save";
		strings.labels[ 113 ]   = "Are you sure to re-write the game:";
		strings.labels[ 114 ]   = "Congratulations you have finished the game";
		strings.labels[ 115 ]   = "Game finished";
		strings.labels[ 116 ]   = "Solving";
		strings.labels[ 117 ]   = "Difficulty";
		strings.labels[ 118 ]   = "Please wait. Solving sudoku.";
		strings.labels[ 119 ]   = "ask";
		strings.labels[ 120 ]   = "symmetrically from the middle";
		strings.labels[ 121 ]   = "custom game";
		strings.labels[ 122 ]   = "Generating";
		strings.labels[ 123 ]   = "Please wait. Generating seting.";
		strings.labels[ 124 ]   = "generating";
		strings.labels[ 125 ]   = "Author:";
		strings.labels[ 126 ]   = "E-mail:";
		strings.labels[ 127 ]   = "Homepage:";
		strings.labels[ 128 ]   = "Version of aplication:";
		strings.labels[ 129 ]   = "randomly";
		strings.labels[ 130 ]   = "generating setting";
		strings.labels[ 131 ]   = "Display";
		strings.labels[ 132 ]   = "Colours";
		strings.labels[ 133 ]   = "Delete the best times";
		strings.labels[ 134 ]   = "Game options";
		strings.labels[ 135 ]   = "fault checking";
		strings.labels[ 136 ]   = "manual";
		// Orange is at 137, outside the colour run of 69 to 78, exactly as in the other tables.
		strings.labels[ 137 ]   = "Orange";
		// As in `loadCzech`, slot 138 is the last one written, and it requires `labels` to have at
		// least 139 elements.
		strings.labels[ 138 ]   = "Help numbers";
    }
	
	//////////////////////////////////////////////////////////////////////////////////////
	/*
	*								  Slovak Language table
	*/
	//////////////////////////////////////////////////////////////////////////////////////
	public final void loadSlovak()
	{
		//////////////////////////////////
		/*
		*							Global table
		*/
		//////////////////////////////////
		strings.labels[ 0 ] 	= "slovenčina";
		// Writes the same 139 slots as the other loaders, with Slovak text and diacritics, so it
		// relies on the source encoding in the same way. Slot 0, just above, is the language's own
		// name. A call here leaves no Czech or English text in any slot from 0 to 138.
		strings.labels[ 1 ] 	= "Späť";
		strings.labels[ 2 ] 	= "Áno";
		strings.labels[ 3 ] 	= "Nie";
		strings.labels[ 4 ] 	= "OK";
		strings.labels[ 5 ] 	= "Uložiť";
		strings.labels[ 6 ] 	= "Načítať";
		strings.labels[ 7 ] 	= "Vybrať";
		strings.labels[ 8 ] 	= "Vymazať";
		strings.labels[ 9 ] 	= "Zrušit";
		strings.labels[ 10 ] 	= "Farba pomocných čiar"; 
		strings.labels[ 11 ]    = "Sudoku";
		strings.labels[ 12 ]    = "Nahrávam";
		strings.labels[ 13 ]    = "Prosím čakajte";
	
		/////////////////////////////////////////////////////////////
		/*
		 *							Table Main menu
		 */
		/////////////////////////////////////////////////////////////
		strings.labels[ 14 ] 	= "Nová hra";
		strings.labels[ 15 ]    = "Riešič sudoku";
		strings.labels[ 16 ]    = "Načítať hru";
		strings.labels[ 17 ] 	= "Najlepšie časy";
		strings.labels[ 18 ] 	= "Nastavenie";
		strings.labels[ 19 ] 	= "O aplikácii";
		strings.labels[ 20 ] 	= "Koniec";
		
		////////////////////////////////////
		/*
		 *						Table Exit
		 */
		////////////////////////////////////
		strings.labels[ 21 ] 	= "Ukončujem";
		strings.labels[ 22 ] 	= "Nedá sa";
		strings.labels[ 23 ] 	= "prázdne";
		strings.labels[ 24 ] 	= "Otázka";
		strings.labels[ 25 ] 	= "Toto uloženie už existuje. Chcete prepísať?";
		
		//////////////////////////////////////////
		/*
		 *					Sudoku menu Table
		 */
		//////////////////////////////////////////
		strings.labels[ 26 ] 	= "Vyriešiť";
	    
		///////////////////////////////////////
		/*
		*							Table Times
		*/
		///////////////////////////////////////
		strings.labels[ 27 ] 	= "Naozaj chcete vymazať najlepšie časy?";
		
		///////////////////////////////////
		/*
		 *					Help menu
		 */
		///////////////////////////////////
		strings.labels[ 28 ] 	= "Nápoveda";
		strings.labels[ 29 ] 	= "odkryť jedno číslo";
		strings.labels[ 30 ] 	= "ukázať kde sú chyby";
		strings.labels[ 31 ] 	= "odkryť celé sudoku";
		strings.labels[ 32 ] 	= "Hrať";
		strings.labels[ 33 ] 	= "Naozaj chcete použiť nápovedu? Týmto už nebudete mocť byť zaradený do najlepších časov.";
		strings.labels[ 34 ] 	= "Naozaj chcete použiť nápovedu?";
		
		///////////////////////////////
		/*
		*			Table Confirm script
		*/
		///////////////////////////////
		strings.labels[ 35 ]  	= "Zadajte meno";
		strings.labels[ 36 ]  	= "Zkontrolovať";
		
		///////////////////////////////
		/*
		*					Game options table name
		*/
		///////////////////////////////
		strings.labels[ 37 ]  = "Farba čísiel nápovedy";
		// Difficulty names are lower case here, as in the Czech table. Their order of easy,
		// medium, hard at slots 38 to 40 is shared by all three tables.
		strings.labels[ 38 ]  = "ľahká";
		strings.labels[ 39 ]  = "stredná";
		strings.labels[ 40 ]  = "ťažká";
		
		////////////////////////////////
		/*
		*					Options table
		*/
		////////////////////////////////
		strings.labels[ 41 ]  = "Vybraný jazyk";
		strings.labels[ 42 ]  = "Nastavenie farieb";
		
		/////////////////////////////////
		/*
		*				Table Game setting
		*/
		/////////////////////////////////
		strings.labels[ 43 ]  = "Hra";
		strings.labels[ 44 ]  = "Dialóg s číslami";
		
		/////////////////////////////////
		/*
		*					Table Colors
		*/
		/////////////////////////////////
		strings.labels[ 45 ]  	 = "Dialógy";
		strings.labels[ 46 ]  	 = "čísla";
		strings.labels[ 47 ]  	 = "zamknuté čísla";
		strings.labels[ 48 ]    = "chybné čísla";
		strings.labels[ 49 ]  	 = "pozadie chybných čísiel";
		strings.labels[ 50 ]  	 = "mriežka";
		strings.labels[ 51 ]  	 = "pozadie mriežky 1";
		strings.labels[ 52 ]    = "pozadie mriežky 2";
		strings.labels[ 53 ]    = "pozadie";
		strings.labels[ 54 ]    = "kurzor";
		strings.labels[ 55 ]    = "čas";
		
		////////////////////////////////////////////////////////////////////////
		/*
		*						Options table names
		*/
		////////////////////////////////////////////////////////////////////////
		strings.labels[ 56 ] 	= "Jazyk";
		strings.labels[ 57 ] 	= "Farba ohraničenia";
		strings.labels[ 58 ] 	= "Farba pozadia";
		strings.labels[ 59 ] 	= "Farba textu";
		strings.labels[ 60 ] 	= "čas:";
		strings.labels[ 61 ] 	= "Poradie";
		strings.labels[ 62 ] 	= "pomocné čiary";
		strings.labels[ 63 ] 	= "Farba čísiel";
		strings.labels[ 64 ] 	= "Farba kurzoru";
		
		/////////////////////////////
		/*
		*            Solvers
		*/
		/////////////////////////////
		strings.labels[ 65 ] = "Sudoku nie je možné vyriešiť, pretože je chybné.";
		// Slot 66 holds the same word as slot 116 further down, matching the pairing in the Czech
		// and English tables.
		strings.labels[ 66 ] = "Riešim";
		strings.labels[ 67 ] = "Naozaj chcete ukončiť riešič?";
		
		//////////////////////////////////////////
		/*
		*                Game
		*/
		//////////////////////////////////////////
		strings.labels[ 68 ] 	 = "Naozaj chcete ukončiť hru?"; 
		
		//////////////////////////////////////////
		/*
		*              Colours
		*/
		//////////////////////////////////////////
		strings.labels[ 69 ] 	 = "modrá";
		// Colour names from 69 to 78 are lower case, as in Czech. Orange again sits apart at slot
		// 137.
		strings.labels[ 70 ] 	 = "červená";
		strings.labels[ 71 ] 	 = "zelená";
		strings.labels[ 72 ] 	 = "žltá";
		strings.labels[ 73 ] 	 = "fialová";
		strings.labels[ 74 ] 	 = "svetlo modrá";
		strings.labels[ 75 ] 	 = "čierna";
		strings.labels[ 76 ] 	 = "biela";
		strings.labels[ 77 ] 	 = "sivá";
		strings.labels[ 78 ] 	 = "vlastná";
		strings.labels[ 79 ] 	 = "<Nové uloženie>";
		strings.labels[ 80 ] 	 = "uloženie";
		strings.labels[ 81 ] 	 = "automatická";
		
		//////////////////////////////////////////////
		/*
		*					Error messages
		*/  
		//////////////////////////////////////////////
		strings.labels[ 82 ] 	 = "Musíte zadať nejaké čísla.";
		strings.labels[ 83 ] 	 = "V zadaní je chyba.";
		
		//////////////////////////////////////////////////////////////////////////
		/*
		*						 Elements of color table
		*/
		//////////////////////////////////////////////////////////////////////////
		strings.labels[ 84 ]  = "Farba zamknutých čísiel";
		strings.labels[ 85 ]  = "Farba chybných čísiel";
		strings.labels[ 86 ]  = "Pozadie chybných čísiel";
		strings.labels[ 87 ]  = "Farba mriežky";
		strings.labels[ 88 ]  = "Farba pozadia mriežky 1";
		strings.labels[ 89 ]  = "Farba pozadia mriežky 2";
		strings.labels[ 90 ]  = "Bola použitá nápoveda.";
		strings.labels[ 91 ]  = "vlastné zadanie";
		strings.labels[ 92 ]  = "Farba času";
		strings.labels[ 93 ]  = "nastavenie zobrazenia";
		strings.labels[ 94 ]  = "Zobraziť pomocné čiary";
		// Slots 95 and 96 match 98 and 99, and match slots 3 and 2 apart from lower case,
		// following the same layout as the other tables.
		strings.labels[ 95 ]  = "nie";
		strings.labels[ 96 ]  = "áno";
		strings.labels[ 97 ]  = "Zobraziť čas";
		strings.labels[ 98 ]  = "nie";
		strings.labels[ 99 ]  = "áno";
		strings.labels[ 100 ] = "Chyba";
		// The range 0 to 255 in slots 101 and 106, like the limit of 200 in slot 110, is literal
		// text. It has to be kept in step by hand with the Czech and English tables.
		strings.labels[ 101 ] = "Chybné zadanie. Musí byť zadané od 0 - 255.";
		strings.labels[ 102 ] = "pomer červenej farby";
		strings.labels[ 103 ] = "pomer zelenej farby";
		strings.labels[ 104 ] = "pomer modrej farby";
		strings.labels[ 105 ] = "vlastná farba";
		strings.labels[ 106 ] = "Farby sa zadávajú vo formáte RGB(0 - 255).";
		
		//////////////////////////////////////////////////////////////////////////
		/*
		*				Saves, difficulty, generating and about
		*/
		//////////////////////////////////////////////////////////////////////////
		strings.labels[ 107 ] = "Vymazať hru";
		strings.labels[ 108 ] = "Naozaj chcete vymazať hru:";
		// Slot 109 carries the colon and slot 117 does not, repeating the pattern of the other two
		// tables.
		strings.labels[ 109 ] = "Obtiažnosť:";
		strings.labels[ 110 ] = "Maximálny počet uložení. Limit je 200.";
		strings.labels[ 111 ] = "Zadajte názov";
		// Slot 112 is the noun "Uloženie" while slot 5 is the verb "Uložiť", so here too the two
		// slots hold different words.
		strings.labels[ 112 ] = "Uloženie";
		strings.labels[ 113 ] = "Naozaj chcete prepísať hru:";
		strings.labels[ 114 ] = "Gratulujem dokončili ste hru";
		strings.labels[ 115 ] = "Hra dokončená";
		strings.labels[ 116 ] = "Riešim";
		strings.labels[ 117 ] = "Obtiažnosť";
		strings.labels[ 118 ] = "Prosím čakajte. Riešim sudoku.";
		strings.labels[ 119 ] = "pýtať sa";
		strings.labels[ 120 ] = "súmerne od stredu";
		strings.labels[ 121 ] = "vlastná hra";
		strings.labels[ 122 ] = "Generujem";
		strings.labels[ 123 ] = "Prosím čakajte. Generujem zadanie.";
		strings.labels[ 124 ] = "generujem";
		strings.labels[ 125 ] = "Autor:";
		// Slots 126 and 127 hold the same spelling as in the Czech and English tables.
		strings.labels[ 126 ] = "E-mail:";
		strings.labels[ 127 ] = "Homepage:";
		strings.labels[ 128 ] = "Verzie aplikácie:";
		strings.labels[ 129 ] = "náhodne";
		strings.labels[ 130 ] = "Generovanie zadania";
		strings.labels[ 131 ] = "Zobrazenie";
		strings.labels[ 132 ] = "Farby";
		strings.labels[ 133 ] = "Vymazať naj. časy";
		strings.labels[ 134 ] = "Nastavenie hry";
		strings.labels[ 135 ] = "Kontrola chýb";
		strings.labels[ 136 ] = "manuálna";
		strings.labels[ 137 ] = "oranžová";
		// Last slot written. Any slot added above 138 must be added to all three loaders, or
		// switching to a language that lacks it leaves the text of the previously loaded language
		// there.
		strings.labels[ 138 ] = "čísla nápovedy";
    }
}
