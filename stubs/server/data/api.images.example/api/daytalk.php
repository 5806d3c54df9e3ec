{"code":0,"msg":"ok","data":[
{"takl":"千里之行，始于足下。","url":"http://api.images.example/img/day.png"},
{"takl":"学而时习之，不亦说乎。","url":"http://api.images.example/img/day.png"},
{"takl":"知之为知之，不知为不知，是知也。","url":"http://api.images.example/img/day.png"},
{"takl":"不积跬步，无以至千里。","url":"http://api.images.example/img/day.png"},
{"takl":"三人行，必有我师焉。","url":"http://api.images.example/img/day.png"},
{"takl":"天行健，君子以自强不息。","url":"http://api.images.example/img/day.png"},
{"takl":"少壮不努力，老大徒伤悲。","url":"http://api.images.example/img/day.png"}]}
