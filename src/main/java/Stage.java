/*
 * Steps through a per-stage script of ints, one command per update call, to time when game items
 * start. The static table holds one script per stage; init(num) picks a row and rewinds the read
 * position, and update then reads commands from it. Waits count down frames, a FOR/LOOP pair
 * repeats a block, and a stop command holds until stopAreaOff clears the flag. Any other value is
 * handed to main.msm.StartItem with the table and read position, and its return says where reading
 * resumes. Running past the end calls main.endGame, while backAndStop rewinds the processed-frame
 * count and adds the same delay to the wait.
 */
import java.applet.Applet;

/*===============================
  ステージクラス
  ===============================*/
public class Stage {
	/**
	 * Points at one row of table; ixSeqTab and svIxSeqTab index into this array, so they only mean
	 * something after init(num) has set it.
	 */
	protected int[] SeqTable;		//データ配列
	protected static final int KIND_SEQ_WAIT = 0;	//待ちコマンド
	protected static final int KIND_SEQ_FOR = 1;	//繰り返しコマンド
	protected static final int KIND_SEQ_LOOP = 2;	//繰り返し戻り
	protected static final int KIND_SEQ_GROUP= 3;
	protected static final int KIND_SEQ_STOP = 4;	//停止フラグが立っている間ここで止まる
	protected static final int KIND_SEQ_END = -1;	//終了処理
	/*====================
	    ステージデータ
	    コマンド以外の値は main.msm.StartItem に渡す
	=====================*/
	protected static final int[][] table = {
		{
			KIND_SEQ_WAIT, 10,						// 10フレーム
			KIND_SEQ_FOR, 4,
					105, 50, KIND_SEQ_WAIT, 3,
					105, 151, KIND_SEQ_WAIT, 5,
			KIND_SEQ_LOOP,
			KIND_SEQ_WAIT, 50,				// 50フレーム
			105, 30, KIND_SEQ_WAIT, 3,
			105, 40, KIND_SEQ_WAIT, 3,
			105, 50, KIND_SEQ_WAIT, 3,
			105, 60, KIND_SEQ_WAIT, 3,
			105, 131, KIND_SEQ_WAIT, 3,
			105, 141, KIND_SEQ_WAIT, 3,
			105, 151, KIND_SEQ_WAIT, 3,
			105, 161, KIND_SEQ_WAIT, 3,
			KIND_SEQ_WAIT, 50,				// 50フレーム
			KIND_SEQ_FOR, 4,
					108, 30, KIND_SEQ_WAIT, 3,
					108, 70, KIND_SEQ_WAIT, 3,
			KIND_SEQ_LOOP,
			KIND_SEQ_WAIT, 50,				// 50フレーム
			108, 121, KIND_SEQ_WAIT, 3,
			108, 131, KIND_SEQ_WAIT, 3,
			108, 141, KIND_SEQ_WAIT, 3,
			108, 151, KIND_SEQ_WAIT, 3,
			108, 161, KIND_SEQ_WAIT, 3,
			108, 171, KIND_SEQ_WAIT, 3,
			108, 181, KIND_SEQ_WAIT, 3,
			KIND_SEQ_WAIT, 50,				// 50フレーム
			KIND_SEQ_FOR, 2,
					108, 30, KIND_SEQ_WAIT, 3,
					108, 161, KIND_SEQ_WAIT, 3,
					108, 50, KIND_SEQ_WAIT, 3,
					108, 141, KIND_SEQ_WAIT, 3,
					108, 70,
					KIND_SEQ_WAIT, 40,		// 40フレーム
			KIND_SEQ_LOOP,
			KIND_SEQ_FOR, 2,
					106, 5100, KIND_SEQ_WAIT, 3,
					106, 3060, KIND_SEQ_WAIT, 3,
					106, 7140, KIND_SEQ_WAIT, 3,
					106, 3100, KIND_SEQ_WAIT, 3,
					106, 7100,
					KIND_SEQ_WAIT, 40,		// 40フレーム
			KIND_SEQ_LOOP,
			106, 3060, KIND_SEQ_WAIT, 3,
			106, 3080, KIND_SEQ_WAIT, 3,
			106, 3100, KIND_SEQ_WAIT, 3,
			106, 5120, KIND_SEQ_WAIT, 3,
			106, 7140, KIND_SEQ_WAIT, 3,
			106, 7120, KIND_SEQ_WAIT, 3,
			106, 7100, KIND_SEQ_WAIT, 3,
			106, 5080,
			KIND_SEQ_WAIT, 30,				// 30フレーム
			KIND_SEQ_FOR, 2,
					107, 50, KIND_SEQ_WAIT, 3,
					107, 151, KIND_SEQ_WAIT, 3,
					107, 70, KIND_SEQ_WAIT, 3,
					107, 121,
					KIND_SEQ_WAIT, 40,		// 40フレーム
			KIND_SEQ_LOOP,
			107, 50, KIND_SEQ_WAIT, 3,
			107, 60, KIND_SEQ_WAIT, 3,
			107, 70, KIND_SEQ_WAIT, 3,
			107, 80, KIND_SEQ_WAIT, 3,
			107, 151, KIND_SEQ_WAIT, 3,
			107, 161, KIND_SEQ_WAIT, 3,
			107, 171, KIND_SEQ_WAIT, 3,
			107, 181,
			//繰り返し
			KIND_SEQ_WAIT, 30,			//  30フレーム
			KIND_SEQ_FOR, 2,
				105, 40,
				105, 141,
				108, 30,
				108, 171,
				108, 131,
				108, 70,
				107, 171,
				107, 70,
				106, 4080,
				106, 6120,
				106, 4100,
				106, 6100,
				KIND_SEQ_WAIT, 50,			//  50フレーム
			KIND_SEQ_LOOP,
			KIND_SEQ_END
		},
		{
			KIND_SEQ_WAIT, 10,	//  10フレーム
			KIND_SEQ_FOR, 3,
					105, 50, KIND_SEQ_WAIT, 5,
					105, 151, KIND_SEQ_WAIT, 5,
			KIND_SEQ_LOOP,
			KIND_SEQ_WAIT, 10,		// 10フレーム
			KIND_SEQ_FOR, 4,
					108, 45,
					108, 55,
			KIND_SEQ_LOOP,
			KIND_SEQ_WAIT, 20,		// 20フレーム
			105, 30,
			105, 40,
			105, 50,
			105, 60,
			105, 131,
			105, 141,
			105, 151,
			105, 161,
			KIND_SEQ_WAIT, 30,		// 30フレーム
			108, 121, KIND_SEQ_WAIT, 3,
			108, 131, KIND_SEQ_WAIT, 3,
			108, 141, KIND_SEQ_WAIT, 3,
			108, 151, KIND_SEQ_WAIT, 3,
			108, 161, KIND_SEQ_WAIT, 3,
			108, 171, KIND_SEQ_WAIT, 3,
			108, 181, KIND_SEQ_WAIT, 3,
			KIND_SEQ_WAIT, 30,		// 30フレーム
			107, 50,
			107, 151,
			107, 70,
			107, 131,
			KIND_SEQ_WAIT, 20,		// 20フレーム
			108, 30, KIND_SEQ_WAIT, 3,
			108, 161, KIND_SEQ_WAIT, 3,
			108, 50, KIND_SEQ_WAIT, 3,
			108, 141, KIND_SEQ_WAIT, 3,
			108, 70,
			KIND_SEQ_WAIT, 30,		// 30フレーム
			KIND_SEQ_FOR, 2,
					106, 5100, KIND_SEQ_WAIT, 3,
					106, 3060, KIND_SEQ_WAIT, 3,
					106, 7140, KIND_SEQ_WAIT, 3,
					106, 3100, KIND_SEQ_WAIT, 3,
					106, 7100,
					KIND_SEQ_WAIT, 20,		// 20フレーム
			KIND_SEQ_LOOP,
			107, 50, KIND_SEQ_WAIT, 3,
			107, 60, KIND_SEQ_WAIT, 3,
			107, 70, KIND_SEQ_WAIT, 3,
			107, 80, KIND_SEQ_WAIT, 3,
			107, 121, KIND_SEQ_WAIT, 3,
			107, 131, KIND_SEQ_WAIT, 3,
			107, 141, KIND_SEQ_WAIT, 3,
			107, 151,
			KIND_SEQ_WAIT, 10,		// 10フレーム
			106, 5070, KIND_SEQ_WAIT, 3,
			106, 7100, KIND_SEQ_WAIT, 3,
			106, 8130, KIND_SEQ_WAIT, 3,
			106, 5130, KIND_SEQ_WAIT, 3,
			106, 7140, KIND_SEQ_WAIT, 3,
			106, 3100, KIND_SEQ_WAIT, 3,
			106, 2070, KIND_SEQ_WAIT, 3,
			106, 3060,
			KIND_SEQ_WAIT, 30,		// 30フレーム
			105, 40,
			105, 141,
			108, 30,
			108, 171,
			108, 131,
			108, 70,
			107, 171,
			107, 70,
			106, 4080,
			106, 6120,
			106, 4100,
			106, 6100,
			KIND_SEQ_WAIT, 50,		// 50フレーム
			151, 12170,
			KIND_SEQ_FOR, 4,
					105, 0, KIND_SEQ_WAIT, 3,
					105, 201, KIND_SEQ_WAIT, 5,
			KIND_SEQ_LOOP,
			KIND_SEQ_WAIT, 50,		// 50フレーム
			KIND_SEQ_FOR, 4,
					108, 30, KIND_SEQ_WAIT, 3,
					108, 70, KIND_SEQ_WAIT, 3,
			KIND_SEQ_LOOP,
			KIND_SEQ_WAIT, 50,		// 50フレーム
			108, 121, KIND_SEQ_WAIT, 3,
			108, 131, KIND_SEQ_WAIT, 3,
			108, 141, KIND_SEQ_WAIT, 3,
			108, 151, KIND_SEQ_WAIT, 3,
			108, 161, KIND_SEQ_WAIT, 3,
			108, 171, KIND_SEQ_WAIT, 3,
			108, 181, KIND_SEQ_WAIT, 3,
			KIND_SEQ_WAIT, 50,		// 50フレーム
			KIND_SEQ_FOR, 2,
					108, 30, KIND_SEQ_WAIT, 3,
					108, 161, KIND_SEQ_WAIT, 3,
					108, 50, KIND_SEQ_WAIT, 3,
					108, 141, KIND_SEQ_WAIT, 3,
					108, 70,
					KIND_SEQ_WAIT, 40,		// 40フレーム
			KIND_SEQ_LOOP,
			KIND_SEQ_FOR, 2,
					107, 50, KIND_SEQ_WAIT, 3,
					107, 151, KIND_SEQ_WAIT, 3,
					107, 70, KIND_SEQ_WAIT, 3,
					107, 121,
					KIND_SEQ_WAIT, 40,		// 40フレーム
			KIND_SEQ_LOOP,
			107, 50, KIND_SEQ_WAIT, 3,
			107, 60, KIND_SEQ_WAIT, 3,
			107, 70, KIND_SEQ_WAIT, 3,
			107, 80, KIND_SEQ_WAIT, 3,
			107, 151, KIND_SEQ_WAIT, 3,
			107, 161, KIND_SEQ_WAIT, 3,
			107, 171, KIND_SEQ_WAIT, 3,
			107, 181,
			KIND_SEQ_WAIT, 50,		// 50フレーム
			KIND_SEQ_WAIT, 50,		// 50フレーム
			KIND_SEQ_END
		}
	};
	/*=============================================
	     変　　　　　数
	=============================================*/
		protected int ixSeqTab;			//データ配列の添え字
		/**
		 * While positive, update only decrements this. A WAIT of 10 read on one call means calls 2
		 * to 11 count it down to 0, and the next command is read on call 12.
		 */
		protected int cntSeqWait;		//ウェイト用カウンタ
		/**
		 * Only one saved start and one count are kept, so a FOR inside another FOR's block would
		 * replace the outer loop's start and count.
		 */
		protected int svIxSeqTab;		//繰り返し行く先データ配列添え字
		protected int cntSeqLoop;		//繰り返し用カウンタ
	/**
	 * Counts every update call, whether waiting or not, except calls held at a stop command;
	 * backAndStop subtracts from it.
	 */
	private int cntTab;				//処理済データカウンタ
	private boolean flgStop;		//面停止フラグ
	private Game main;
	private MoveSprite ms;
	/*===============================
       コンストラクタ
	===============================*/
	public Stage(Applet argapp){
		// The cast requires the applet to be a Game; stage 0 is then loaded through init().
		main = (Game) argapp;
		init() ;
	}
	/*===============================
			初期化
	===============================*/
	public void init(){
		init(0);
	}
	/**
	 * num must be 0 or 1, the two rows of table, or indexing throws. The loop counter and saved
	 * loop start are not reset, because in both rows each LOOP follows a FOR that sets them.
	 */
	public void init(int num){
		ixSeqTab = 0;			//データ配列は最初から
		cntSeqWait = 0;			//待ち時間なし
		cntTab = 0;				//処理済面カウンタも0
		SeqTable = table[num];
		stopAreaOn();			//stop面になるので停止しておく
	}
	/*===============================
	アップデート
	===============================*/
	public void update(){
		// When not waiting, exactly one command is consumed per call, so FOR, LOOP and item
		// commands each take one frame as well.
		if ( cntSeqWait <= 0 )	{//ウェイト中でなければ
			switch ( SeqTable[ixSeqTab]	){//データ配列に従って
			case KIND_SEQ_END:			//終了の場合
				ixSeqTab++;
				break;
			case KIND_SEQ_WAIT:			//ウェイト指定の場合
				ixSeqTab++;
				cntSeqWait = SeqTable[ixSeqTab];	//ウェイト時間セット
				ixSeqTab++;
				break;
			case KIND_SEQ_FOR:			//繰り返しコマンド
				ixSeqTab++;
				// With FOR 4, LOOP decrements to 3, 2 and 1, jumping back each time, and exits at
				// 0, so the block runs four times. A count of 0 or 1 runs it once.
				cntSeqLoop = SeqTable[ixSeqTab];	//ループ回数を取り出す
				ixSeqTab++;					//インデックス加算
				svIxSeqTab = ixSeqTab;		//ループ開始データの配列位置を保存
				break;
			case KIND_SEQ_LOOP:			//繰り返しループ
				cntSeqLoop--;				//ループカウンタ減らし
				if ( cntSeqLoop <= 0 )	//0になったらループ終了
					ixSeqTab++;	//次のデータへ
				else 						//まだ0でない場合はループ戻り
						ixSeqTab = svIxSeqTab;	//ループの先頭へ戻る
				break;
			case KIND_SEQ_STOP:		//停止コマンド
				if ( flgStop ) {	//停止中はここで再開待ちになる
					cntSeqWait = 0;
					// Returning here skips the cntTab increment, so frames spent held at a stop
					// are not counted.
					return;
				}
				else ixSeqTab++;		//中断していなければ次へ
				break;
			default:
					//その他のデータ処理関数を呼ぶ
				ixSeqTab = main.msm.StartItem(SeqTable[ixSeqTab++],SeqTable, ixSeqTab);
				break;
			}
			// Because END is the last element, stepping past it makes the index equal the length,
			// and the game ends here.
			if ( ixSeqTab >= SeqTable.length )	{	//ステージ終了
				//ステージがなくなった場合は終了
				main.endGame();
			}
		}
		else	cntSeqWait--;//ウェイト時間カウントダウン
		cntTab++;	//処理済カウント加算
	}; /* update() */
	public void stopAreaOn(){
		//面停止フラグセット＝＝＞次の面は止まる
		flgStop = true;
	}
	public void stopAreaOff(){
		//面停止フラグリセット＝＝＞次の面は止まらない
		flgStop = false;
	}
	/**
	 * Unless the script is sitting on a stop command, the processed count drops by up to 100 and
	 * the same amount is added to the current wait, delaying the next command without replaying
	 * earlier ones. With cntTab 40 both change by 40 and cntTab becomes 0; with cntTab 250 both
	 * change by 100, leaving 150.
	 */
	public void backAndStop(){
		//stop面でなければ、直前の面へ戻る
		int work = 100;
		if (SeqTable[ixSeqTab] != KIND_SEQ_STOP){
			if ( cntTab < work )		//直前の面がもし100面以下の処理だったら
				work = cntTab;		//最初の面まで戻る
			cntTab -= work;	//処理済カウントをその面数戻す
			cntSeqWait += work;	//再開ウェイトも戻す
		}
	}
} /* Stage{} */
