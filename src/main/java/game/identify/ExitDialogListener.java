package game.identify;

/** The confirm button of an alert that closes the game: exits as ExitClickListener does. */
final class ExitDialogListener extends ExitClickListener {
}
