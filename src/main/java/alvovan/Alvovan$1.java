package alvovan;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import unnamed.GameView;
import unnamed.Message;

public final class Alvovan$1 implements CommandListener {
    
    private final Alvovan midlet;
    
    private Alvovan$1(Alvovan midlet) {
        this.midlet = midlet;
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        if ((command == Alvovan.getPlayCommand(midlet))&&(displayable == Alvovan.getScreen(midlet))) {
            midlet.removePlayCommand();
            midlet.setStandartCommandsCommand();
            ((GameView)Alvovan.getScreen(midlet)).game.keyState.enqueue(new Message(Alvovan.MT_RUN_GAME));
        } else if ((command == Alvovan.getExitCommand(midlet))&&(displayable == Alvovan.getScreen(midlet))) {
                midlet.destroyApp(false);
                midlet.notifyDestroyed();
            } else if ((command == Alvovan.getScoreCommand(midlet))&&(displayable == Alvovan.getScreen(midlet))) {
                midlet.removeScoreCommand();
                ((GameView)Alvovan.getScreen(midlet)).game.keyState.enqueue(new Message(Alvovan.MT_SCORE));
            }
    
    }
    
    public Alvovan$1(Alvovan alvovan1, Alvovan$2 o) {
        this(alvovan1);
    }
}
