#!/bin/sh
# Stand-in for a locally installed OSCI client (Governikus "Govello"), which this machine lacks.
# It lays out what GovelloClient reads, so "An Genehmigungsbehörde senden" can run here:
#   ~/govello20.properties          osci.folder=<DIR>
#   <DIR>/Client/postfach_mailbox1/pobox.preferences   NAME, IMPORT_OUTBOX_FOLDER
#   <DIR>/Client/postfach_mailbox1/outbox/Nachrichten/ where the program drops one msgNNNNNN
#                                   folder per ZIP part (govello.txt, attachments/, xjustiz_nachricht.xml)
# usage: govello-standin.sh [DIR]      lay out the client (default DIR: ~/govello-standin)
#        govello-standin.sh list [DIR] show the messages waiting in the outbox
#        govello-standin.sh remove [DIR]  remove the client and ~/govello20.properties
set -e
cmd=setup
case "$1" in list|remove) cmd=$1; shift;; esac
DIR=${1:-$HOME/govello-standin}
BOX="$DIR/Client/postfach_mailbox1"
case $cmd in
setup)
	mkdir -p "$BOX/outbox/Nachrichten"
	printf 'NAME=Beispielpostfach\nIMPORT_OUTBOX_FOLDER=%s\n' "$BOX/outbox" > "$BOX/pobox.preferences"
	printf 'osci.folder=%s\n' "$DIR" > "$HOME/govello20.properties"
	echo "OSCI client stand-in ready: $DIR (outbox $BOX/outbox)";;
list)
	find "$BOX/outbox/Nachrichten" -type f | sort;;
remove)
	rm -rf "$DIR" "$HOME/govello20.properties";;
esac
