package ch.dordario.apgconnect
